// Stand-in for Firebase Analytics (Google's analytics servers): logEvent records the event and its
// parameters in the log, under the tag the Firebase SDK logs with.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        Log.i("FA", "Logging event: origin=app, name=$name, params=${params?.keySet()?.joinToString(prefix = "{", postfix = "}") { "$it=${params.get(it)}" }}")
    }

    object Param {
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val CONTENT_TYPE = "content_type"
    }

    object Event {
        const val SELECT_CONTENT = "select_content"
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = FirebaseAnalytics()
    }
}
