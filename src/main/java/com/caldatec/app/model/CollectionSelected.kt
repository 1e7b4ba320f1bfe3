/*
 * Wraps one Collection, which may be null, in its own type.
 */
package com.caldatec.app.model

data class CollectionSelected(val collection: Collection?)
