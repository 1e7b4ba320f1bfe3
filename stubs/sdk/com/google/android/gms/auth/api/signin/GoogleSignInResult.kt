// Stand-in for Play services' GoogleSignInResult: the status of a sign-in and its account.
package com.google.android.gms.auth.api.signin

import com.google.android.gms.common.api.Status

class GoogleSignInResult internal constructor(val status: Status, val signInAccount: GoogleSignInAccount?) {

    val isSuccess: Boolean
        get() = status.isSuccess
}
