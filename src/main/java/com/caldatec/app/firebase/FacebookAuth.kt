/*
 * Connects a Facebook login button to the app's own sign-in. startFacebookAuth sets the button's
 * permissions and fragment, and registers a callback on the shared LoginManager. After a
 * successful login, that callback asks the Graph API for the user's profile; when an email is
 * present, it hands the email, name, id and picture URL to sendDataToServer. sendDataToServer
 * registers the user through ApiClient and stores the login state in Prefs. It then reports the
 * user to the callback and sends the stored FCM token to the server. A cancelled login, a login
 * error and a missing email each end in onAuthenticationFailure.
 */
package com.caldatec.app.firebase

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.caldatec.app.callback.UserAuthCallback
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.helper.EmailSendingHelper
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs
import org.json.JSONException
import org.json.JSONObject
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

object FacebookAuth {

    private var TAG = "facebookAuth"

    fun startFacebookAuth(
        callbackManager: CallbackManager,
        button: LoginButton,
        fragment: Fragment,
        callback: UserAuthCallback
    ) {
        // The email permission is what allows the Graph response below to contain the email field
        // that decides success.
        button.setReadPermissions(listOf("email", "public_profile"))
        // Starts the login from this fragment, so the login result comes back through the
        // fragment's activity result.
        button.fragment = fragment
        // The callback only fires once the given CallbackManager is handed that activity result.
        LoginManager.getInstance().registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {

                    // Takes the token that the login just stored as current, which is the same
                    // session loginResult describes.
                    val req = GraphRequest.newMeRequest(
                        AccessToken.getCurrentAccessToken(),
                        object : GraphRequest.GraphJSONObjectCallback {
                            override fun onCompleted(json: JSONObject?, response: GraphResponse?) {
                                try {
                                    // Only email is checked; id, first_name and last_name use
                                    // getString, which throws JSONException if any of them is
                                    // absent.
                                    if (json!!.has("email")) {
                                        val email = json.getString("email")
                                        val fid = json.getString("id")
                                        // Joins first and last name with a single space.
                                        val name =
                                            json.getString("first_name") + " " + json.getString("last_name")
                                        // Builds the picture address from the Facebook id and
                                        // requests the large size.
                                        val image = "http://graph.facebook.com/$fid/picture?type=large"
                                        sendDataToServer(email, name, fid, image, callback)
                                    } else {
                                        // Without an e-mail the account cannot be registered
                                        LoginManager.getInstance().logOut()
                                        callback.onAuthenticationFailure()
                                    }
                                } catch (e: JSONException) {
                                    // A JSON failure is only printed, so the caller receives
                                    // neither success nor failure.
                                    e.printStackTrace()
                                }
                            }
                        })
                    val parameters = Bundle()
                    // Gender and birthday are requested here but never read in onCompleted.
                    parameters.putString("fields", "id,first_name,last_name,email,gender,birthday")
                    req.parameters = parameters
                    // Sends the request in the background; onCompleted above runs when the
                    // response arrives.
                    req.executeAsync()
                }

                override fun onCancel() {
                    Log.d(TAG, "Login cancelled")
                    callback.onAuthenticationFailure()
                }

                override fun onError(error: FacebookException) {
                    Log.d(TAG, "Login error" + error.message)
                    callback.onAuthenticationFailure()
                }
            })
    }

    fun logout() {
        // Clears only the Facebook SDK session; the login flags and token in Prefs are left
        // unchanged.
        LoginManager.getInstance().logOut()
    }

    internal fun sendDataToServer(
        userEmail: String,
        userName: String,
        userFid: String,
        userDp: String,
        callback: UserAuthCallback
    ) {
        // Registers with the email, Facebook id, name and picture URL, passing null for the two
        // other arguments. The request runs on the io scheduler, while results and callbacks run
        // on the main thread.
        ApiClient().registerBusiness(
            userEmail, null,
            null, userFid, userName, userDp
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onError {
                it.printStackTrace()
            }
            .subscribe({
                // The welcome email goes out only when the server message matches this exact text;
                // any other message skips the email but still continues with the login.
                if (it.message == "User registered successfully") {
                    // Uses the first user in the response and picks the Arabic template when
                    // selectedLang is "arabic".
                    EmailSendingHelper.send(
                        it.user[0].userEmail,
                        it.user[0].username,
                        LanguageConst.WELCOME_TO_CALDATEC,
                        if (Prefs.getString("selectedLang") == "arabic") "welcome_ar" else "welcome",
                        it.user[0]._id
                    )
                }
                // The flags and token are saved before onSuccessAuthentication, so code run from
                // that callback can read them.
                Prefs.putBoolean("isLoggedIn", true)
                Prefs.putString("loginMethod", "loginFacebook")
                Prefs.putString("user_token", it.userToken)
                callback.onSuccessAuthentication(it.user[0])
                // Sends back the token just stored together with the FCM token saved by
                // FirebaseMessageNotify.onNewToken. Errors from this call are only printed and do
                // not change the login result.
                ApiClient().updateUserFcm(
                    Prefs.getString("user_token"),
                    it.user[0].userEmail,
                    Prefs.getString("user_fcm")
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onError {
                        it.printStackTrace()
                    }
                    .subscribe({
                        if (it.success) {
                            Log.d(TAG, it.toString())
                        }
                    },
                        {
                            it.printStackTrace()
                        })

            },
                {
                    // A refused registration throws above after the flag was set.
                    Prefs.putBoolean("isLoggedIn", false)
                    // Any error in the chain above clears isLoggedIn and reports failure to the
                    // caller.
                    callback.onAuthenticationFailure()
                    it.printStackTrace()
                })
    }

}
