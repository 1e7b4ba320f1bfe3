/*
 * Records likes and shares of feed items in three places: the local Room database, the in-memory
 * lists held in Constant, and the server through an Rx call run on the io scheduler. A like first
 * updates the database, then adjusts the cached like count and marks the feed position as
 * modified, then sends the change. Server results are discarded and errors are only printed. Liked
 * and saved state are read back from the Room likes table and from Constant.collectionList.
 */
package com.caldatec.app.helper

import android.content.Context
import com.caldatec.app.customView.CustomToast
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.UserLikes
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

object UserInteractionHelper{
    fun updateLikeCount(context: Context, itemId : String, attribute: String, optype: String){
        // When offline, only a toast is shown; the database, the cached counts and the server are
        // all left unchanged.
        if(Config.checkInternetConnection(context)) {
            when (optype) {
                "Add" -> {
                    //insert Record into Local DB
                    CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().insertUserLike(UserLikes(itemId))
                    // Only Add sends the like notification. An optype other than Add or Remove
                    // changes nothing in the database, but it is still passed to
                    // modifiedFeedItemRecord and to the server.
                    NotificationSendingHelper.inventoryInteractionNotification(context, itemId, "notif_todo_like")
                }
                "Remove" -> {
                    //remove Record from Local DB
                    CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().removeLike(itemId)
                }
            }
            //Modify Data
            modifiedFeedItemRecord(itemId, optype)
            // Reads the user row on the calling thread before the request. That user id and the
            // stored user_token go with every interaction call.
            val userId = CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails().userId
            val token =  Prefs.getString("user_token")
            ApiClient().updateUserInteraction(itemId, attribute, optype, token, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onError { it.printStackTrace() }
                    .subscribe({
                    }, {
                        it.printStackTrace()
                    })
        }else{
            CustomToast.getInstance().setCustomToast(context, LanguageConst.NO_NETWORK)
        }
    }


    fun updateShareCount(context: Context, itemId: String){
        // Unlike likes, shares also require a login and do nothing silently, without a toast, when
        // either check fails. Nothing is stored locally.
        if(Config.checkInternetConnection(context) && Prefs.getBoolean("isLoggedIn")) {
            val userId = CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails().userId
            val token =  Prefs.getString("user_token")
            ApiClient().updateUserInteraction(itemId, "share", "Add", token, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onError { it.printStackTrace() }
                    .subscribe({
                    }, {
                        it.printStackTrace()
                    })
        }
    }


    fun isItemLiked(context: Context, itemId: String) : Boolean {

        // contains relies on UserLikes.equals, so a match depends on how that type compares
        // instances built from an item id.
        if(CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserLikes().contains(UserLikes(itemId))){
            return true
        }else {
            return false
        }
    }


    fun isItemSaved(itemId : String): Boolean {
        // Scans the collections in order and returns at the first one holding the item.
        // Collections whose collectionItems is null are skipped.
        for (i in  Constant.collectionList.indices) {
            val savedItem = (Constant.collectionList.get(i).collectionItems?.find {
                it.itemId == itemId
            })
            if (savedItem != null) {
                return true
            }
        }
        return false
    }



    fun modifiedFeedItemRecord(itemId: String, optype: String){
        // Items are matched by itemId, and only the first matching position is updated. Example:
        // with 0 likes, Remove leaves 0 and Add gives 1, so the count never drops below zero.
        if(Constant.feedItems.any { it.itemId == itemId }) {
            for (s in Constant.feedItems.indices) {
                if (Constant.feedItems[s].itemId == itemId) {
                    when (optype) {
                        "Add" -> {
                            if (Constant.feedItems[s].itemLikes >= 0) {
                                Constant.feedItems[s].itemLikes = Constant.feedItems[s].itemLikes+1
                            }
                        }
                        "Remove" -> {
                            if (Constant.feedItems[s].itemLikes > 0) {
                                Constant.feedItems[s].itemLikes = Constant.feedItems[s].itemLikes-1
                            }
                        }
                    }
                    // modifiedFeedItems holds list positions, not ids, and this check keeps it
                    // free of duplicates.
                    if (!Constant.modifiedFeedItems.contains(s)) {
                        Constant.modifiedFeedItems.add(s)
                    }
                    break
                }
            }
        }
    }


    fun modifyFeedSaveRecord(itemId: String){
        // Matches on id rather than itemId. It only flags the position as modified and changes no
        // counts.
        if(Constant.feedItems.any { it.id == itemId }) {
            for (s in Constant.feedItems.indices) {
                if (Constant.feedItems[s].id == itemId) {

                    if (!Constant.modifiedFeedItems.contains(s)) {
                        Constant.modifiedFeedItems.add(s)
                    }
                    break
                }
            }
        }
    }

}
