package com.caldatec.app.model

/**
 * Posted by the rate dialog; isRated asks for the feedback snackbar.
 */
data class AppRateEvent(val isRated: Boolean)
