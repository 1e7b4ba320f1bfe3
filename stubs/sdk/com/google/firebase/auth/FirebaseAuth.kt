// Stand-in for Firebase Auth's FirebaseAuth, the sign-in service: a Google credential that carries an
// id token signs a user in, one without fails; the user is kept in the app's storage until signOut.
package com.google.firebase.auth

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseAuth private constructor(private val store: SharedPreferences) {

    val currentUser: FirebaseUser?
        get() = store.getString(KEY_UID, null)?.let { FirebaseUser(it) }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        if (credential.provider != GoogleAuthProvider.PROVIDER_ID || credential.idToken.isNullOrEmpty())
            return Tasks.forException(IllegalArgumentException("The supplied auth credential is malformed or has expired."))
        // the service gives the account a uid of 28 characters
        val uid = UUID.randomUUID().toString().replace("-", "").take(28)
        store.edit().putString(KEY_UID, uid).apply()
        return Tasks.forResult(AuthResult(FirebaseUser(uid)))
    }

    fun signOut() {
        store.edit().remove(KEY_UID).apply()
    }

    companion object {
        private const val KEY_UID = "uid"

        @JvmStatic
        fun getInstance() = FirebaseAuth(FirebaseApp.getInstance().applicationContext
            .getSharedPreferences("com.google.firebase.auth.api.Store", Context.MODE_PRIVATE))
    }
}
