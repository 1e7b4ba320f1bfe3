// Stand-in for the Facebook SDK's GraphRequest (Facebook's Graph API): the "me" request answers, on the
// main thread, the profile that came with the access token, limited to the "fields" parameter.
package com.facebook

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class GraphRequest private constructor(val accessToken: AccessToken?, private val callback: GraphJSONObjectCallback?) {
    var parameters = Bundle()

    fun executeAsync() {
        val fields = parameters.getString("fields")?.split(",")?.map { it.trim() }
        val json = accessToken?.profile?.let { profile ->
            JSONObject().also { me -> profile.keys().forEach { if (fields == null || it in fields) me.put(it, profile.get(it)) } }
        }
        val response = GraphResponse(json, if (accessToken == null) FacebookException("An active access token must be used to query information about the current user.") else null)
        Handler(Looper.getMainLooper()).post { callback?.onCompleted(json, response) }
    }

    interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?) = GraphRequest(accessToken, callback)
    }
}
