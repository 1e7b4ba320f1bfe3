/*
 * Event holding one flag that reports whether a profile update happened.
 */
package com.caldatec.app.model

data class ProfileUpdateEvent(val onProfileUpdated:Boolean) {
}
