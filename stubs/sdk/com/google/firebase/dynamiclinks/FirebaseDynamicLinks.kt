// Stand-in for Firebase Dynamic Links (Google's link service, shut down): getDynamicLink gives back the
// deep link an opened intent carries, directly or as the "link" parameter of a long or short dynamic
// link; the short links that DynamicLink.Builder made in this process are resolved as the service did.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    fun createDynamicLink() = DynamicLink.Builder()

    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> {
        val data = intent.data ?: return Tasks.forResult(null)
        val dynamicLink = shortLinks[data.toString()]?.let { Uri.parse(it) } ?: data
        return Tasks.forResult(PendingDynamicLinkData(dynamicLink.getQueryParameter("link")?.let { Uri.parse(it) } ?: dynamicLink))
    }

    companion object {
        // short link -> long link, as the service kept them
        internal val shortLinks = HashMap<String, String>()

        @JvmStatic
        fun getInstance() = FirebaseDynamicLinks()
    }
}
