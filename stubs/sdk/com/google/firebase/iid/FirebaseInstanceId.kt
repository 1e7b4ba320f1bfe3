// Stand-in for Firebase Instance ID (Google's servers): the install's id and push token are made once
// per install and kept in the app's storage; a token just made is handed to the app's
// FirebaseMessagingService as FCM does (onNewToken).
package com.google.firebase.iid

import android.content.Context
import android.content.Intent
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessagingService
import java.security.SecureRandom

class FirebaseInstanceId private constructor(private val context: Context) {

    val instanceId: Task<InstanceIdResult>
        get() {
            val store = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
            var token = store.getString(KEY_TOKEN, null)
            if (token == null) {
                token = random(8) + ":APA91b" + random(100)
                store.edit().putString(KEY_TOKEN, token).apply()
                deliverNewToken(token)
            }
            return Tasks.forResult(InstanceIdResult(token.substringBefore(':'), token))
        }

    private fun random(bytes: Int) = ByteArray(bytes).also { SecureRandom().nextBytes(it) }
        .let { Base64.encodeToString(it, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) }

    private fun deliverNewToken(token: String) {
        val query = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.packageName)
        context.packageManager.queryIntentServices(query, 0).firstOrNull()?.serviceInfo?.let {
            context.startService(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                .setClassName(it.packageName, it.name).putExtra(FirebaseMessagingService.EXTRA_TOKEN, token))
        }
    }

    companion object {
        private const val KEY_TOKEN = "|T|"

        @JvmStatic
        fun getInstance() = FirebaseInstanceId(FirebaseApp.getInstance().applicationContext)
    }
}
