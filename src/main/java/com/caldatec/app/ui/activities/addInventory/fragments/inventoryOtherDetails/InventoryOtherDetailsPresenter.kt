/*
 * Sends the network calls of the other-details step: a username search used for mentions, and
 * removal of a mentioned user or a tag from the item being edited. Each call checks connectivity
 * first and otherwise shows the no-internet message. Requests run on the io scheduler and their
 * results come back on the main thread. Both removals read the item id from
 * AddInventoryActivity.projectInventory and the signed-in user's _id from Room, so that item must
 * already be set and user details stored. Errors are only printed.
 */
package com.caldatec.app.ui.activities.addInventory.fragments.inventoryOtherDetails

import android.content.Context
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.ui.activities.addInventory.AddInventoryActivity
import com.caldatec.app.util.Config
import com.caldatec.app.util.Prefs
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class InventoryOtherDetailsPresenter : BaseMvpPresenterImpl<InventoryOtherDetailsContract.View>(),
    InventoryOtherDetailsContract.Presenter {

    override fun searchBusinessPeople(context: Context, searchWord: String) {
        if (Config.checkInternetConnection(context)) {
            ApiClient().searchUserName(Prefs.getString("user_token"), searchWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onError { it.printStackTrace() }
                .subscribe({
                    if (it.success) {
                        // A response with success false shows nothing on the view.
                        mView?.showSearchResults(it.details)
                    }
                }, {
                    it.printStackTrace()
                })
        } else mView?.showNoInternet()
    }

    override fun removeMentionedUser(context: Context, userOid: String) {
        if (Config.checkInternetConnection(context)) {
            // The arguments, including the Room read of getUserDetails, are built on the calling
            // thread before subscribeOn applies.
            ApiClient().removeMentionedUserInInventory(Prefs.getString("user_token"),
                AddInventoryActivity.projectInventory.itemId,
                CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id, userOid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onError { it.printStackTrace() }
                .subscribe({}, {
                    it.printStackTrace()
                })
        } else mView?.showNoInternet()
    }

    override fun removeInventoryTag(context: Context, tag: String) {
        if (Config.checkInternetConnection(context)) {
            ApiClient().removeInventoryTag(Prefs.getString("user_token"),
                AddInventoryActivity.projectInventory.itemId,
                CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id, tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onError { it.printStackTrace() }
                .subscribe({}, {
                    it.printStackTrace()
                })
        } else mView?.showNoInternet()
    }
}
