package com.caldatec.app.model

/**
 * Encapsulates details of Applied Filters together with the operation type
 */
data class ProductFilterEvent(val appliedFilter: AppliedFilters,val opType:String){

}
