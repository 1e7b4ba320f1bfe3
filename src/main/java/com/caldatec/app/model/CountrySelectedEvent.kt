/*
 * Wraps a single selected item string, with no parsing or validation.
 */
package com.caldatec.app.model

data class CountrySelectedEvent(val selectedItem : String)
