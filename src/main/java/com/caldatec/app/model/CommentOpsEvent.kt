/*
 * Couples a position with a nullable Inventory and an operation type string.
 */
package com.caldatec.app.model

data class CommentOpsEvent(val pos: Int,
                           val inventory: Inventory?,
                           val optype: String)
