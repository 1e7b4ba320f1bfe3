// Stand-in for the Facebook SDK's LoginManager (Facebook's login screen): a login opens the login
// screen for result; the answer the host hands back to CallbackManager.onActivityResult carries the
// access token, the account's id, first and last name and email (extras EXTRA_*), or EXTRA_ERROR;
// RESULT_CANCELED is a cancel.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.CallbackManagerImpl
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import org.json.JSONObject

/**
 * Logins share one instance and one request code. registerCallback stores its callback in the
 * CallbackManagerImpl map under REQUEST_CODE, so it must run before the login answer reaches
 * onActivityResult. A successful answer also becomes the current AccessToken.
 */
class LoginManager private constructor() {

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        (callbackManager as CallbackManagerImpl).callbacks[REQUEST_CODE] = { resultCode, data -> onLoginAnswer(resultCode, data, callback) }
    }

    fun logInWithReadPermissions(fragment: Fragment, permissions: Collection<String>) {
        fragment.startActivityForResult(loginIntent(permissions), REQUEST_CODE)
    }

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        activity.startActivityForResult(loginIntent(permissions), REQUEST_CODE)
    }

    fun logOut() {
        // This stub clears only the current access token, while the SDK's logOut also clears the
        // current Profile.
        AccessToken.setCurrentAccessToken(null)
    }

    private fun loginIntent(permissions: Collection<String>) =
        Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_PERMISSIONS, ArrayList(permissions))

    private fun onLoginAnswer(resultCode: Int, data: Intent?, callback: FacebookCallback<LoginResult>) {
        val token = data?.getStringExtra(EXTRA_ACCESS_TOKEN)
        val userId = data?.getStringExtra(EXTRA_USER_ID)
        when {
            data?.hasExtra(EXTRA_ERROR) == true -> callback.onError(FacebookException(data.getStringExtra(EXTRA_ERROR)))
            resultCode == Activity.RESULT_CANCELED -> callback.onCancel()
            token == null || userId == null -> callback.onError(FacebookException("The login answer carries no access token"))
            else -> {
                val profile = JSONObject().put("id", userId).putOpt("first_name", data.getStringExtra(EXTRA_FIRST_NAME))
                    .putOpt("last_name", data.getStringExtra(EXTRA_LAST_NAME)).putOpt("email", data.getStringExtra(EXTRA_EMAIL))
                val accessToken = AccessToken(token, userId, profile)
                AccessToken.setCurrentAccessToken(accessToken)
                callback.onSuccess(LoginResult(accessToken))
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0xface
        const val ACTION_LOGIN = "com.facebook.login.LOGIN"
        const val EXTRA_PERMISSIONS = "com.facebook.login.permissions"
        const val EXTRA_ACCESS_TOKEN = "com.facebook.login.access_token"
        const val EXTRA_USER_ID = "com.facebook.login.user_id"
        const val EXTRA_FIRST_NAME = "com.facebook.login.first_name"
        const val EXTRA_LAST_NAME = "com.facebook.login.last_name"
        const val EXTRA_EMAIL = "com.facebook.login.email"
        const val EXTRA_ERROR = "com.facebook.login.error"

        private val instance = LoginManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
