// Stand-in for Firebase Auth's GoogleAuthProvider: turns a Google sign-in's tokens into a credential.
package com.google.firebase.auth

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?) = AuthCredential(PROVIDER_ID, idToken, accessToken)
}
