/*
 * An event carrying one selected string. Being a data class, two events with equal strings are
 * equal.
 */
package com.caldatec.app.model

data class CurrencySelectedEvent(val selectedItem: String)
