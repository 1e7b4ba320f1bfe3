/*
 * An event wrapping the picked BusinessSubCategory; its equality follows that class's own equals.
 */
package com.caldatec.app.model

data class SubCategorySelectedEvent(val selectedItem: BusinessSubCategory)
