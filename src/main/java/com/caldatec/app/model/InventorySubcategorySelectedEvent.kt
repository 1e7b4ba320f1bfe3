/*
 * An event wrapping the chosen InventorySubcategory; its equality follows that class's own equals.
 */
package com.caldatec.app.model

data class InventorySubcategorySelectedEvent(val subcategory: InventorySubcategory)
