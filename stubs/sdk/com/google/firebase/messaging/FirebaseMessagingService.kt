// Stand-in for Firebase Messaging's FirebaseMessagingService (Google's push servers and Play services):
// the Android Service that is handed each delivered message as an Intent whose extras are the message
// data, and each new registration token; like FCM it calls onMessageReceived / onNewToken on a
// background thread.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import java.util.concurrent.Executors

abstract class FirebaseMessagingService : Service() {

    private val executor = Executors.newSingleThreadExecutor()

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        executor.execute {
            val token = intent?.getStringExtra(EXTRA_TOKEN)
            if (intent?.action == ACTION_NEW_TOKEN && token != null) onNewToken(token)
            else if (intent != null) onMessageReceived(RemoteMessage(intent.extras ?: Bundle()))
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        executor.shutdown()
        super.onDestroy()
    }

    companion object {
        const val ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
        const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
        const val EXTRA_TOKEN = "token"
    }
}
