// Stand-in for Play services' GoogleSignInClient: signInIntent opens the phone's Google sign-in screen
// with the options asked for; signOut completes.
package com.google.android.gms.auth.api.signin

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInClient internal constructor(private val options: GoogleSignInOptions) {

    val signInIntent: Intent
        get() = Intent(GoogleSignIn.ACTION_SIGN_IN).setPackage("com.google.android.gms")
            .putExtra("serverClientId", options.serverClientId).putExtra("requestEmail", options.requestEmail)

    fun signOut(): Task<Void> = Tasks.forResult(null)
}
