// Stand-in for Firebase Dynamic Links' DynamicLink.Builder: buildShortDynamicLink shortens the long
// link to its host and a path of 16 characters computed (SHA-256) from the whole long link.
package com.google.firebase.dynamiclinks

import android.net.Uri
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.MessageDigest

class DynamicLink private constructor() {

    class Builder internal constructor() {
        private var longLink: Uri? = null

        fun setLongLink(longLink: Uri) = apply { this.longLink = longLink }

        fun buildShortDynamicLink(): Task<ShortDynamicLink> {
            val long = longLink
            if (long?.host == null) return Tasks.forException(IllegalArgumentException("Long link has no domain: $long"))
            val digest = MessageDigest.getInstance("SHA-256").digest(long.toString().toByteArray())
            val path = Base64.encodeToString(digest, 0, 12, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            val shortLink = Uri.Builder().scheme(long.scheme).authority(long.authority).appendPath(path).build()
            FirebaseDynamicLinks.shortLinks[shortLink.toString()] = long.toString()
            return Tasks.forResult(ShortDynamicLink(shortLink))
        }
    }
}
