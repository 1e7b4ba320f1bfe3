// Stand-in for Play services' GoogleSignIn: makes the sign-in client, and names the extras of the
// answer the phone's Google sign-in screen hands back (the account's id, id token, email, name, photo).
package com.google.android.gms.auth.api.signin

import android.app.Activity

object GoogleSignIn {
    const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
    const val EXTRA_ID = "googleSignInAccount.id"
    const val EXTRA_ID_TOKEN = "googleSignInAccount.idToken"
    const val EXTRA_EMAIL = "googleSignInAccount.email"
    const val EXTRA_DISPLAY_NAME = "googleSignInAccount.displayName"
    const val EXTRA_PHOTO_URL = "googleSignInAccount.photoUrl"

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient(options)
}
