/*
 * Pairs a tag with a list position; equality compares both, so equal tags at different positions
 * differ.
 */
package com.caldatec.app.model

data class RemoveInventoryTag(val tag: String, val pos: Int)
