package com.caldatec.app.helper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.caldatec.app.R
import com.caldatec.app.model.NotificationModel
import com.caldatec.app.ui.activities.parent.ParentActivity
import com.caldatec.app.util.Config

object GenerateNotification {
    fun sendNotification(context: Context, notification: NotificationModel) {
        LanguageController.changeContentsOfApp(null)
        // Because the ID is fixed, each new notification from this method replaces the previous
        // one instead of stacking beside it.
        val notificationId = 1;
        val CHANNEL_ID = "caldatec-01"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel =
                NotificationChannel(CHANNEL_ID, "caldatec", NotificationManager.IMPORTANCE_HIGH)
            // Re-creating an existing channel ID leaves its settings unchanged, so the name and
            // importance given here only take effect on first creation.
            notificationManager.createNotificationChannel(notificationChannel)
            var mBuilder =
                NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_launcher_foreground)
                    .setContentTitle(notification.title)
                    .setContentText(notification.message)
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

            // An empty string and the literal text null both mean there is no image.
            if (notification.image.isNotEmpty() && notification.image != "null") {
                mBuilder = mBuilder.setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(Config.getBitmapfromUrl(notification.image))
                )
            }
            val intent = Intent(context, ParentActivity::class.java)
            intent.putExtra("notif_link", notification.target)
            intent.putExtra("notif_todo", notification.todo)
            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addNextIntent(intent)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
            // extras with those of the latest notification.
            val pendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
            mBuilder.setContentIntent(pendingIntent);
            notificationManager.notify(notificationId, mBuilder.build());

        } else {

            val builder =
                NotificationManagerCompat.from(context)
            // The channel ID is passed here too but has no effect below O.
            var mBuilder =
                NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_launcher_foreground)
                    .setContentTitle(notification.title)
                    .setContentText(notification.message)
            if (notification.image.isNotEmpty() && notification.image != "null") {
                mBuilder = mBuilder.setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(Config.getBitmapfromUrl(notification.image))
                )
            }
            // The builder is changed in place, so its return value can be ignored.
            mBuilder
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            val intent = Intent(context, ParentActivity::class.java)
            intent.putExtra("notif_link", notification.target)
            intent.putExtra("notif_todo", notification.todo)
            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addNextIntent(intent)
            val pendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
            mBuilder.setContentIntent(pendingIntent);
            builder.notify(notificationId, mBuilder.build());
        }

    }
}
