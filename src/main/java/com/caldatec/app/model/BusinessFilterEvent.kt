/*
 * Event payload that pairs the applied filters with an operation type string.
 */
package com.caldatec.app.model

data class BusinessFilterEvent(val appliedFilter:AppliedFilters ,val opType:String)
