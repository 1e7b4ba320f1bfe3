package com.caldatec.app.model

/**
 * Asks the home feed to reload from the first page.
 */
data class RefreshFeed(val refresh: Boolean)
