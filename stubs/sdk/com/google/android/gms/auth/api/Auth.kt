// Stand-in for Play services' Auth entry point: Auth.GoogleSignInApi reads a Google sign-in answer.
package com.google.android.gms.auth.api

import com.google.android.gms.auth.api.signin.GoogleSignInApi

object Auth {
    @JvmField
    val GoogleSignInApi: GoogleSignInApi = object : GoogleSignInApi {}
}
