/*
 * Immutable event value that carries a single boolean flag, isbusinessHour.
 */
package com.caldatec.app.model

data class HoursSelectedEvent(val isbusinessHour: Boolean)
