/*
 * Event value carrying the id of the item a save applies to.
 */
package com.caldatec.app.model

data class FragItemSaveEvent(val itemId: String)
