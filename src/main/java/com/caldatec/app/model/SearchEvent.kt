/*
 * Wraps a SearchHistoryModel, which is not a data class, so two events are equal only for the same
 * instance.
 */
package com.caldatec.app.model

data class SearchEvent(val search: SearchHistoryModel)
