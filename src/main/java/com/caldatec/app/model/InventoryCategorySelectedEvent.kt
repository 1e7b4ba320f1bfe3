/*
 * Wraps a single chosen InventoryCategory as one value object.
 */
package com.caldatec.app.model

data class InventoryCategorySelectedEvent (
    val category : InventoryCategory
)
