// Stand-in for Play services' GoogleSignInApi: reads the account from the Intent that the phone's
// Google sign-in screen answers with (extras GoogleSignIn.EXTRA_*); none there is a failed sign-in.
package com.google.android.gms.auth.api.signin

import android.content.Intent
import android.net.Uri
import com.google.android.gms.common.api.Status

interface GoogleSignInApi {

    fun getSignInResultFromIntent(data: Intent?): GoogleSignInResult? {
        // 12500 is GoogleSignInStatusCodes.SIGN_IN_FAILED
        val id = data?.getStringExtra(GoogleSignIn.EXTRA_ID) ?: return GoogleSignInResult(Status(12500, "Sign in failed"), null)
        val account = GoogleSignInAccount(id, data.getStringExtra(GoogleSignIn.EXTRA_ID_TOKEN), data.getStringExtra(GoogleSignIn.EXTRA_EMAIL),
            data.getStringExtra(GoogleSignIn.EXTRA_DISPLAY_NAME), data.getStringExtra(GoogleSignIn.EXTRA_PHOTO_URL)?.let { Uri.parse(it) })
        return GoogleSignInResult(Status.RESULT_SUCCESS, account)
    }
}
