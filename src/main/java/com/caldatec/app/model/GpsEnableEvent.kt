/*
 * Event value reporting whether GPS is enabled, as one boolean flag.
 */
package com.caldatec.app.model

data class GpsEnableEvent(
    val isEnabled: Boolean
)
