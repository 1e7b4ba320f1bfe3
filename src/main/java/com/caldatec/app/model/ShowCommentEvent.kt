/*
 * An event with a single show flag, which is its only state and sole basis of equality.
 */
package com.caldatec.app.model

data class ShowCommentEvent(val show: Boolean)
