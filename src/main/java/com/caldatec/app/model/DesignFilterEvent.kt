/*
 * Event value pairing the currently applied filters with a string naming the operation type.
 */
package com.caldatec.app.model

data class DesignFilterEvent(val appliedFilter: AppliedFilters, val opType: String)
