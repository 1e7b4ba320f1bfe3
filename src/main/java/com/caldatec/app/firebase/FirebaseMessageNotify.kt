/*
 * Handles Firebase Cloud Messaging pushes and token changes. Each data message is copied into a
 * NotificationModel, shown through GenerateNotification and saved in the Room database, and then a
 * flag is set for pending notifications. A new token is saved under "user_fcm" in Prefs, the key
 * FacebookAuth reads after a login. If the user is already logged in, the token is also sent to
 * the server with the stored user token and email.
 */
package com.caldatec.app.firebase

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.helper.GenerateNotification
import com.caldatec.app.model.NotificationModel
import com.caldatec.app.util.Prefs
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class FirebaseMessageNotify : FirebaseMessagingService() {

    private val TAG = "notificationTag"

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        if (message.data != null) {
            val notificationData = NotificationModel()
            // A missing key gives null, and null.toString() is the text "null", so absent fields
            // are stored as "null" rather than left null.
            notificationData.todo = message.data["todo"].toString()
            notificationData.title = message.data["title"].toString()
            notificationData.message = message.data["message"].toString()
            // The push key "img" fills the model's image field.
            notificationData.image = message.data["img"].toString()
            notificationData.thumbnail = message.data["thumbnail"].toString()
            notificationData.target = message.data["target"].toString()
            GenerateNotification.sendNotification(applicationContext, notificationData)
            // FCM calls onMessageReceived off the main thread, so this synchronous Room insert
            // does not block the UI.
            CaldatecRoomDb.getAppDatabase(applicationContext).caldatecRoomDao().insertNotification(notificationData)
            Prefs.putBoolean("isNotifAvailable", true)
        }
    }

    override fun onNewToken(fcm: String) {
        super.onNewToken(fcm)
        // Saved even when no one is logged in, so a later login can send it to the server.
        Prefs.putString("user_fcm", fcm)
        if (Prefs.getBoolean("isLoggedIn")) {
            // Needs the user's details to be in Room whenever isLoggedIn is true, because the
            // email is read from there.
            ApiClient().updateUserFcm(
                Prefs.getString("user_token"),
                CaldatecRoomDb.getAppDatabase(applicationContext).caldatecRoomDao().getUserDetails().userEmail,
                fcm
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onError {
                    it.printStackTrace()
                }
                .subscribe({
                    // Unsuccessful responses and errors are only logged; the server keeps the old
                    // token until the next login sends it again.
                    if (it.success) {
                        Log.d(TAG, it.toString())
                    }
                },
                    {
                        it.printStackTrace()
                    })
        }

    }


}
