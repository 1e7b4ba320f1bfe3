/*
 * Event payload that carries the BusinessCategory the user picked.
 */
package com.caldatec.app.model

data class CategorySelectedEvent(val selectedItem:BusinessCategory)
