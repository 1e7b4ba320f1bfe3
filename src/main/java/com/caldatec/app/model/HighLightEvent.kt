/*
 * Event value carrying a single flag named showNext for highlight handling.
 */
package com.caldatec.app.model

data class HighLightEvent(val showNext: Boolean)
