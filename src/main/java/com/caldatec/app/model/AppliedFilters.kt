package com.caldatec.app.model

/**
 * One filter the user applied: the request field, its value and the label shown on the chip.
 */
data class AppliedFilters(val filterName: String, val filterValue: String, val title: String)
