package com.caldatec.app.model

/**
 * Asks the collections tab to reload once the user has signed in.
 */
data class RefreshCollectionListEvent(val isLoggedIn: Boolean, val push: Boolean)
