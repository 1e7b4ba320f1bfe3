/*
 * Event payload that carries the chosen city as a FilterValue.
 */
package com.caldatec.app.model

data class CitySelectedEvent(val selectedItem:FilterValue)
