/*
 * Sends push notifications to other users after the signed-in user interacts with an item, reviews
 * a business, or tags or mentions someone. Each function first fetches the target record through
 * ApiClient on an io thread. Then, on the main thread, it reads the local user from the Room DAO,
 * builds the title and message, and picks an avatar: the logo for Business users, otherwise
 * userDp. It finishes with a second pushNotification call to the recipient's FCM token. Both calls
 * send the user_token from Prefs, and failures are only printed, so callers never learn of them.
 */
package com.caldatec.app.helper

import android.content.Context
import android.util.Log
import com.google.gson.JsonObject
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.util.Config
import com.caldatec.app.util.Prefs
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

object NotificationSendingHelper {
    /**
     * Does nothing when Config.checkInternetConnection reports no connection; notifTodo chooses
     * the wording and is also forwarded as the notification type.
     */
    fun inventoryInteractionNotification(context: Context, itemId: String, notifTodo: String) {
        if (Config.checkInternetConnection(context)) {
            ApiClient().readInventoryById(itemId, Prefs.getString("user_token"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onError { e -> e.printStackTrace() }
                .subscribe({ response ->
                    if (response.success) {
                        // Both stay empty when notifTodo matches none of the four cases below, and
                        // the push further down is still sent with them.
                        var message = ""
                        var title = ""
                        // Determine notification task to be done
                        when (notifTodo) {
                            "notif_todo_user_tagged" -> {
                                // Only the first entry of response.details is read here and below,
                                // so the item lookup is expected to return the item at index 0.
                                message =
                                    "You have been tagged in @${
                                        CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao()
                                            .getUserDetails().username
                                    } 's ${response.details[0].itemType}"
                                title = "1 new tag"
                            }
                            "notif_todo_comment" -> {
                                message =
                                    "@${
                                        CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao()
                                            .getUserDetails().username
                                    } commented on your ${response.details[0].itemType}"
                                title = "1 new comment"
                            }
                            "notif_todo_like" -> {
                                message =
                                    "@${CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao()
                                        .getUserDetails().username} liked your ${response.details[0].itemType}"
                                title = "1 new like"
                            }
                            "notif_todo_save" -> {
                                message =
                                    "@${CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao()
                                        .getUserDetails().username} saved your ${response.details[0].itemType}"
                                title = "1 item saved"
                            }
                        }
                        // Read again to compare ids: when the item's creator is the current user,
                        // no push is sent; createdBy is force-unwrapped, so a record without a
                        // creator throws here.
                        val userDetails = CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao()
                            .getUserDetails()
                        // Do not notify the user about their own item
                        if (userDetails._id != response.details[0].createdBy!!._id) {
                            // Avatar to display for notification
                            val userDp = when (userDetails.userType) {
                                "Business" -> {
                                    userDetails.logo
                                }
                                else -> userDetails.userDp
                            }
                            // Arguments are token, recipient FCM token, type, title, body, an
                            // empty string, avatar and itemId; the recipient is always the item's
                            // creator.
                            ApiClient().pushNotification(
                                Prefs.getString("user_token"),
                                response.details[0].createdBy!!.userFcm,
                                notifTodo,
                                title,
                                message,
                                "",
                                userDp,
                                itemId
                            )
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .onError { e -> e.printStackTrace() }
                                .subscribe({ responseTag ->
                                    Log.d("notigTag", responseTag.toString())
                                }, { t -> t.printStackTrace() })
                        }
                    }
                }, { t -> t.printStackTrace() })
        }
    }

    /**
     * Unlike the other two functions, this one neither checks connectivity nor skips the case
     * where the recipient is the current user.
     */
    fun businessReviewNotification(context: Context, businessOid: String) {
        ApiClient().readBusinessByOid(businessOid, Prefs.getString("user_token"))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onError { e -> e.printStackTrace() }
            .subscribe({ response ->
                if (response.success) {
                    val userDetails = CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao()
                        .getUserDetails()
                    // The username comes from a second DAO call rather than the userDetails just
                    // read, which returns the same row only if getUserDetails is stable between
                    // calls.
                    val message =
                        "@${CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails().username} has been rated your business profile"
                    val userDp = when (userDetails.userType) {
                        "Business" -> {
                            userDetails.logo
                        }
                        else -> userDetails.userDp
                    }
                    // The recipient is the first entry of response.user, and businessOid goes in
                    // the slot where the other functions pass an item id.
                    ApiClient().pushNotification(
                        Prefs.getString("user_token"),
                        response.user[0].userFcm,
                        "notif_todo_review",
                        "1 new review",
                        message,
                        "",
                        userDp,
                        businessOid
                    )
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .onError { e -> e.printStackTrace() }
                        .subscribe({ responseTag ->
                            Log.d("notigTag", responseTag.toString())
                        }, { t -> t.printStackTrace() })
                }
            }, { t -> t.printStackTrace() })
    }

    /**
     * The self-check happens before any network call, so tagging or mentioning yourself costs no
     * request.
     */
    fun userTaggingNotification(
        mentionedUser: String,
        itemType: String,
        itemId: String,
        context: Context,
        tagType: String
    ) {
        // Captured once and reused inside the subscribe callback, so the username and avatar
        // reflect the user as read at call time.
        val userDetails = CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()
        if (userDetails._id != mentionedUser) {
            // Builds a filter shaped {"details":{"_id":mentionedUser},"offset":"0"} so the lookup
            // returns the mentioned user's record; offset is sent as a string.
            val filter = JsonObject()
            val details = JsonObject()
            details.addProperty("_id", mentionedUser)
            filter.add("details", details)
            filter.addProperty("offset", "0")
            ApiClient().readFilteredBusinesses(filter, Prefs.getString("user_token"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onError { e -> e.printStackTrace() }
                .subscribe({ response ->
                    if (response.success) {
                        val userDp = if (userDetails.userType == "Business") userDetails.logo else userDetails.userDp
                        val message: String
                        val titleString: String
                        // Any tagType other than notif_todo_user_tagged is worded as a comment
                        // mention, for example notif_todo_comment gives the title "1 new mention",
                        // while tagType itself is still forwarded unchanged as the type.
                        if (tagType == "notif_todo_user_tagged") {
                            message =
                                "You have been tagged in this $itemType by @${userDetails.username}"
                            titleString = "1 new tag"
                        } else {
                            message =
                                "You have been mentioned in a comment by @${userDetails.username}"
                            titleString = "1 new mention"
                        }
                        // Sends to the FCM token of the first user the filtered lookup returns,
                        // with itemId as the linked item.
                        ApiClient().pushNotification(
                            Prefs.getString("user_token"),
                            response.user[0].userFcm,
                            tagType,
                            titleString,
                            message,
                            "",
                            userDp,
                            itemId
                        )
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .onError { e -> e.printStackTrace() }
                            .subscribe({ responseTag ->
                                Log.d("notifTag", responseTag.toString())
                            }, { t -> t.printStackTrace() })
                    }
                }, { t -> t.printStackTrace() })
        }
    }
}
