/*
 * Carries a nullable position and a nullable collection with an operation type string.
 */
package com.caldatec.app.model

data class CollectionOpEvent(val pos: Int?,
                             val collection: Collection?,
                             val opType: String)
