/*
 * Carries a position, a nullable Inventory and an operation type string together.
 */
package com.caldatec.app.model

data class InventoryOpsEvent(
    val pos : Int,
    val inventory: Inventory?,
    val opType : String
)
