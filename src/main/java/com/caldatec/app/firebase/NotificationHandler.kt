/*
 * Sends an activity that was opened from a notification to the screen named by its "notif_todo"
 * extra. Each known value clears the "isNotifAvailable" flag and forwards the "notif_link" extra
 * to the new screen. Comment and mention notifications open FullScreenViewActivity with comments
 * shown. Like, save and tag notifications open it without comments. Review notifications open
 * BusinessDetailsActivity. A missing or unknown value matches no branch, so nothing starts and the
 * flag stays as it was.
 */
package com.caldatec.app.firebase

import android.app.Activity
import android.content.Intent
import com.caldatec.app.ui.activities.businessDetails.BusinessDetailsActivity
import com.caldatec.app.ui.activities.fullScreenView.FullScreenViewActivity
import com.caldatec.app.util.Prefs

object NotificationHandler {

    /**
     * Reads the caller's own intent and starts the next screen on top of the caller, which is not
     * finished.
     */
    fun handle(activity: Activity){
        if(activity.intent != null){
            when (activity.intent.getStringExtra("notif_todo")) {
                "notif_todo_comment" -> {
                    // The flag is cleared only in a branch that actually navigates.
                    Prefs.putBoolean("isNotifAvailable",false)
                    val detailIntent = Intent(activity, FullScreenViewActivity::class.java)
                    // showComments is set only for the comment and mention cases.
                    detailIntent.putExtra("showComments",true)
                    // An absent notif_link still yields an item_id extra, holding null.
                    detailIntent.putExtra("item_id", activity.intent.getStringExtra("notif_link"))
                    activity.startActivity(detailIntent)
                }
                "notif_todo_user_mentioned" ->{
                    Prefs.putBoolean("isNotifAvailable",false)
                    val detailIntent = Intent(activity, FullScreenViewActivity::class.java)
                    detailIntent.putExtra("showComments",true)
                    detailIntent.putExtra("item_id", activity.intent.getStringExtra("notif_link"))
                    activity.startActivity(detailIntent)
                }
                "notif_todo_like" ->{
                    Prefs.putBoolean("isNotifAvailable",false)
                    val detailIntent = Intent(activity, FullScreenViewActivity::class.java)
                    detailIntent.putExtra("item_id", activity.intent.getStringExtra("notif_link"))
                    activity.startActivity(detailIntent)
                }
                "notif_todo_save" ->{
                    Prefs.putBoolean("isNotifAvailable",false)
                    val detailIntent = Intent(activity, FullScreenViewActivity::class.java)
                    detailIntent.putExtra("item_id", activity.intent.getStringExtra("notif_link"))
                    activity.startActivity(detailIntent)
                }
                "notif_todo_review" -> {
                    Prefs.putBoolean("isNotifAvailable",false)
                    val detailIntent = Intent(activity, BusinessDetailsActivity::class.java)
                    // Here the same link is passed as the business screen's user_oid instead of an
                    // item_id.
                    detailIntent.putExtra("user_oid", activity.intent.getStringExtra("notif_link"))
                    activity.startActivity(detailIntent)
                }
                "notif_todo_user_tagged" ->{
                    Prefs.putBoolean("isNotifAvailable",false)
                    val detailIntent = Intent(activity, FullScreenViewActivity::class.java)
                    detailIntent.putExtra("item_id", activity.intent.getStringExtra("notif_link"))
                    activity.startActivity(detailIntent)
                }
            }
        }
    }
}
