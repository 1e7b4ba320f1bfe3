// Stand-in for the Facebook SDK's AccessToken: the token a Facebook login gave, with the id of the
// account and the profile (id, first_name, last_name, email when the account has one) that came with it.
package com.facebook

import org.json.JSONObject

class AccessToken internal constructor(val token: String, val userId: String, internal val profile: JSONObject) {

    companion object {
        private var current: AccessToken? = null

        @JvmStatic
        fun getCurrentAccessToken() = current

        @JvmStatic
        fun setCurrentAccessToken(accessToken: AccessToken?) {
            current = accessToken
        }
    }
}
