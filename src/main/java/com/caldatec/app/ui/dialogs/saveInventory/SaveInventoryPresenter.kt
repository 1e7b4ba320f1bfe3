/*
 * Adds an item to one of the user's collections, then brings the cached collection list and the
 * screens up to date. updateCollection sends the add request. On success it notifies the item's
 * creator, tells the view at once and starts a second request that reloads all collections. Only
 * when that reload succeeds are the cache replaced, the feed's save record updated and three
 * sticky events posted. A failed reload leaves the cache as it was. Both requests run on the io
 * scheduler and answer on the main thread.
 */
package com.caldatec.app.ui.dialogs.saveInventory

import android.content.Context

import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.helper.NotificationSendingHelper
import com.caldatec.app.helper.UserInteractionHelper
import com.caldatec.app.model.FragItemSaveEvent
import com.caldatec.app.model.ItemSaveEvent
import com.caldatec.app.model.UpdateFeedItems
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

import org.greenrobot.eventbus.EventBus

import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class SaveInventoryPresenter : BaseMvpPresenterImpl<SaveInventoryContract.View>(), SaveInventoryContract.Presenter {

    /**
     * _id names the item in the add call and the feed record, while itemId goes to the
     * notification and to FragItemSaveEvent.
     */
    override fun updateCollection(context: Context, _id: String, itemId: String, collectionId: String) {
        if (Config.checkInternetConnection(context)) {
            // Read once and used for both the add request and the collection reload.
            val userId = CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id
            ApiClient().updateInventoryInCollection(collectionId, userId, _id, "Add",
                    Prefs.getString("user_token")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .onError { throwable -> throwable.printStackTrace() }
                    .subscribe({ pojo ->
                        if (pojo.success) {
                            // Sent as soon as the add succeeds, whether or not the reload that
                            // follows works.
                            NotificationSendingHelper.inventoryInteractionNotification(context, itemId, "notif_todo_save")
                            // All collections are read again, as after a remove in DeletePresenter,
                            // so the "Saved" labels read from Constant.collectionList are current
                            // before the feed and the open item are told.
                            ApiClient().readCollections(userId, Prefs.getString("user_token"))
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .onError { throwable -> throwable.printStackTrace() }
                                    .subscribe({ collections ->
                                        if (collections.success) {
                                            // Cleared and refilled in place, so code holding this
                                            // same list object sees the new contents.
                                            Constant.collectionList.clear()
                                            Constant.collectionList.addAll(collections.details)
                                            // Runs only after the cache holds the reloaded
                                            // collections, so the feed record and the events see
                                            // the saved state.
                                            UserInteractionHelper.modifyFeedSaveRecord(_id)
                                            EventBus.getDefault().postSticky(UpdateFeedItems(true))
                                            EventBus.getDefault().postSticky(ItemSaveEvent())
                                            EventBus.getDefault().postSticky(FragItemSaveEvent(itemId))
                                        }
                                    },
                                            { throwable ->
                                                throwable.printStackTrace()
                                            })
                            // Runs right after the reload starts, not when it ends, so the view
                            // may report success before the list is refreshed.
                            mView?.showOnSuccessUpdate()
                        } else {
                            // A refused add skips the notification and the reload.
                            mView?.showToast(LanguageConst.FAILED_TO_SAVE)
                        }
                    },
                            { throwable ->
                                mView?.showToast(LanguageConst.FAILED_TO_SAVE)
                                throwable.printStackTrace()
                            })
        } else {
            mView?.showNoInternet()
        }
    }
}
