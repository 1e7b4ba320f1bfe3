/*
 * Pairs a list position with a ProjectInventory that may be null.
 */
package com.caldatec.app.model

data class CollectionInventoryOps(val pos: Int,
                                  val inventory: ProjectInventory?)
