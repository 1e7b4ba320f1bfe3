package com.caldatec.app.model

/**
 * Posted after a sign-in or sign-out so the profile re-checks the auth state.
 */
data class AuthEvent(val isAuth: Boolean, val push: Boolean)
