/*
 * Exchanges a completed Google sign-in for a Firebase session, then registers the account with the
 * app's server through ApiClient and reports the outcome to a UserAuthCallback.
 * getGoogleSignInClient must build the sign-in client first, because it requests the ID token that
 * startAuthentication turns into a Firebase credential. sendDataToServer runs only after Firebase
 * accepts that credential. It stores the server's user token in Prefs and then sends the FCM
 * token. logout signs out of Google and then Firebase, but leaves the Prefs values in place.
 */
package com.caldatec.app.firebase

import androidx.fragment.app.FragmentActivity
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.caldatec.app.R
import com.caldatec.app.callback.UserAuthCallback
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.helper.EmailSendingHelper
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

object GoogleAuth {

    private const val TAG="authstatus"
    val RC_SIGN_IN_GOOGLE: Int = 2

    /*
        calls after google authentication to check with firebase authentication
     */
    fun startAuthentication(account: GoogleSignInAccount, callback : UserAuthCallback){
        val mAuth = FirebaseAuth.getInstance()
        val idToken = account.idToken
        // The access-token argument is null, so the credential rests on the ID token alone; that
        // token is null unless the client was built with requestIdToken.
        val authCredential = GoogleAuthProvider.getCredential(idToken,null)
        mAuth.signInWithCredential(authCredential)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Sign in success, register the user on the server
                    Prefs.putBoolean("isLoggedIn",true)
                    Prefs.putString("loginMethod","loginGoogle")
                    // Email, display name and id must all be non-null, or the !! throws inside
                    // this listener. A missing photo URL becomes the literal text "null" through
                    // the string template.
                    sendDataToServer(account.email!!, account.displayName!!, account.id!!, "${account.photoUrl}", callback)
                }
            }
            .addOnFailureListener {
                // An unsuccessful task does nothing in the completion listener, so this listener
                // is the only place a Firebase failure reaches the callback.
                callback.onAuthenticationFailure()
            }
    }

    fun getGoogleSignInClient(fragmentActivity : FragmentActivity) : GoogleSignInClient{
        // The web client id passed to requestIdToken is what makes account.idToken available
        // later; requestEmail supplies account.email.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(fragmentActivity.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        return GoogleSignIn.getClient(fragmentActivity, gso)
    }


    fun logout(fragmentActivity: FragmentActivity){
        val mGoogleSignInClient = getGoogleSignInClient(fragmentActivity)
        mGoogleSignInClient.signOut()
            .addOnCompleteListener {
                // This runs on completion whether or not the Google sign-out succeeded, so
                // Firebase is always signed out afterwards.
                FirebaseAuth.getInstance().signOut()
            }
    }




    internal fun sendDataToServer(email: String, name: String, gid: String, photo: String?, callback: UserAuthCallback){
        ApiClient().registerBusiness(email, null, gid, null, name, photo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onError {
                it.printStackTrace()
            }
            .subscribe(
                {
                    // The welcome email is sent only on an exact match of this message, so a
                    // server reply with any other text skips it. The template is "welcome_ar" when
                    // selectedLang is "arabic" and "welcome" otherwise.
                    if(it.message == "User registered successfully"){
                        EmailSendingHelper.send(it.user[0].userEmail, it.user[0].username, LanguageConst.WELCOME_TO_CALDATEC,
                            if (Prefs.getString("selectedLang") == "arabic") "welcome_ar" else "welcome",
                            it.user[0]._id)
                    }

                    // The token is saved before the callback and the FCM call, because the FCM
                    // update reads it back from Prefs.
                    Prefs.putString("user_token",it.userToken)
                    // The user list is expected to be non-empty; the code reads index 0 without
                    // checking.
                    callback.onSuccessAuthentication(it.user.get(0))



                    // updating user fcm token on server
                    ApiClient().updateUserFcm(Prefs.getString("user_token"),it.user[0].userEmail, Prefs.getString("user_fcm"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onError {
                            it.printStackTrace()
                        }
                        .subscribe({ resp->
                            if(resp.success){
                                // The FCM update never reaches the callback: success is only
                                // logged and errors are only printed.
                                Log.d("tag",resp.toString())
                            }
                        },{
                            it.printStackTrace()
                        })



                },
                {
                    // Firebase signed in, but without the server's account there is no stored user.
                    Prefs.putBoolean("isLoggedIn", false)
                    callback.onAuthenticationFailure()
                    it.printStackTrace()
                }
            )
    }
}
