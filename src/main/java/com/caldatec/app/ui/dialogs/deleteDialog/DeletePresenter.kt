/*
 * Carries out the delete actions offered by a confirmation dialog: collections, projects,
 * inventories, an item's place in a collection, comments and locally stored notifications. Each
 * network action first checks the connection and shows the supplied progress bar. It then sends an
 * ApiClient request on the IO scheduler, passing the "user_token" preference and, for most calls,
 * the user id stored in Room, and handles the reply on the main thread. A successful reply reaches
 * the view through showDeleteAcknowledgement with a key naming the action, while a failed reply or
 * an error shows the FAILED_TO_DELETE toast. Some actions also update shared state in Constant or
 * post a sticky UpdateFeedItems event so that feed screens can refresh.
 */
package com.caldatec.app.ui.dialogs.deleteDialog

import android.content.Context
import android.view.View
import android.widget.ProgressBar

import com.google.gson.JsonObject
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.helper.UserInteractionHelper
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

/**
 * Talks to its view through the nullable mView. The progress bar is passed into each call rather
 * than held, so the presenter keeps no per-request state of its own.
 */
class DeletePresenter : BaseMvpPresenterImpl<DeleteContract.View>(), DeleteContract.Presenter {

    /**
     * Deletes a collection on the server. On success it updates the feed save record of each item
     * in the matching cached collection before notifying the view.
     */
    override fun deleteCollection(context: Context, collectionId: String, progressBar: ProgressBar) {
        // Without a connection no request is sent and the view shows its no-internet state, and
        // the progress bar stays as it was.
        if (Config.checkInternetConnection(context)) {
            progressBar.visibility = View.VISIBLE
            // The user id is read from Room while the arguments are evaluated, so that read runs
            // on the calling thread, not on the IO scheduler.
            val observable = ApiClient().deleteCollection(collectionId, CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id
                    , Prefs.getString("user_token")).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            // subscribeOn affects where the source subscribes wherever it sits in the chain, so
            // this request runs on the IO scheduler like the others even though observeOn comes
            // first here.
            observable.onError { throwable -> throwable.printStackTrace() }
                    .subscribe({ pojo ->
                        if (pojo.success) {
                            // The cached collection being deleted has each of its items' feed
                            // save record updated.
                            for (i in 0 until Constant.collectionList.size) if (Constant.collectionList[i].collectionId == collectionId) {
                                // A null or empty item list is skipped, so the !! below cannot
                                // fail for this collection.
                                if (!Constant.collectionList[i].collectionItems.isNullOrEmpty()) {
                                    for (j in 0 until Constant.collectionList[i].collectionItems!!.size) {
                                        // The cached collection list itself is not changed here;
                                        // only each item's save record is adjusted by its id.
                                        UserInteractionHelper.modifyFeedSaveRecord(Constant.collectionList[i].collectionItems!!.get(j).id)
                                    }
                                }
                            }
                            // Because the event is sticky, a subscriber that registers after this
                            // post still receives the latest UpdateFeedItems.
                            EventBus.getDefault().postSticky(UpdateFeedItems(true))
                            // The key tells the view which action finished, and each method passes
                            // its own.
                            mView?.showDeleteAcknowledgement("deleteCollection")
                        } else {
                            mView?.showToast(LanguageConst.FAILED_TO_DELETE)
                        }
                        // Reached for both success and failure replies, while the error branch
                        // hides the bar separately.
                        progressBar.visibility = View.GONE
                    },
                            { throwable ->
                                progressBar.visibility = View.GONE
                                mView?.showToast(LanguageConst.FAILED_TO_DELETE)
                                throwable.printStackTrace()
                            })
        } else {
            mView?.showNoInternet()
        }

    }

    /**
     * Deletes a project on the server, after first starting a separate inventory delete for each
     * item of the matching cached project.
     */
    override fun deleteProject(context: Context, projectId: String, progressBar: ProgressBar) {
        if (Config.checkInternetConnection(context)) {
            progressBar.visibility = View.VISIBLE
            // Delete every inventory of the matching project before the project itself
            for (i in 0 until Constant.projectList.size) {
                // Only the first project with this id is used, and if none matches, no inventory
                // deletes are sent.
                if (Constant.projectList.get(i).projectId == projectId) {
                    for (j in 0 until Constant.projectList.get(i).projectItems.size) {
                        // Each deleteInventories call subscribes on its own and touches neither
                        // the progress bar nor the view, so the project request below is sent
                        // without waiting for these replies.
                        deleteInventories(context, Constant.projectList.get(i).projectItems.get(j).itemId)
                    }
                    break
                }
            }
            val observable = ApiClient().deleteProject(projectId, CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id
                    , Prefs.getString("user_token")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            observable.onError { throwable -> throwable.printStackTrace() }
                    .subscribe({ pojo ->
                        if (pojo.success) {
                            mView!!.showDeleteAcknowledgement("deleteProject")
                        } else {
                            mView?.showToast(LanguageConst.FAILED_TO_DELETE)
                        }
                        progressBar.visibility = View.GONE
                    },
                            { throwable ->
                                progressBar.visibility = View.GONE
                                mView?.showToast(LanguageConst.FAILED_TO_DELETE)
                                throwable.printStackTrace()
                            })
        } else {
            mView?.showNoInternet()
        }
    }

    /**
     * Deletes a single inventory and reports the result to the view. Unlike deleteInventories, it
     * shows progress and a toast.
     */
    override fun deleteInventory(context: Context, inventoryId: String, progressBar: ProgressBar) {
        if (Config.checkInternetConnection(context)) {
            progressBar.visibility = View.VISIBLE
            val observable = ApiClient().deleteInventory(inventoryId, CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id
                    , Prefs.getString("user_token")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            observable.onError { throwable -> throwable.printStackTrace() }
                    .subscribe({ pojo ->
                        if (pojo.success) {
                            mView!!.showDeleteAcknowledgement("deleteInventory")
                        } else {
                            mView?.showToast(LanguageConst.FAILED_TO_DELETE)
                        }
                        progressBar.visibility = View.GONE
                    },
                            { throwable ->
                                progressBar.visibility = View.GONE
                                mView?.showToast(LanguageConst.FAILED_TO_DELETE)
                                throwable.printStackTrace()
                            })
        } else {
            mView?.showNoInternet()
        }
    }

    /**
     * Removes one item from a collection with the "Remove" operation. On success it reloads every
     * collection from the server before notifying the view.
     */
    override fun removeItemFromCollection(context: Context, collectionId: String, itemId: String, progressBar: ProgressBar) {
        if (Config.checkInternetConnection(context)) {
            progressBar.visibility = View.VISIBLE
            val observable = ApiClient().updateInventoryInCollection(collectionId, CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id, itemId, "Remove",
                    Prefs.getString("user_token")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            observable.onError { throwable -> throwable.printStackTrace() }
                    .subscribe({ pojo ->
                        if (pojo.success) {
                            // Runs as a second request nested inside the first reply, and the view
                            // is acknowledged only after this reload succeeds.
                            val observable = ApiClient().readCollections(CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id
                                    , Prefs.getString("user_token")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            observable.onError { throwable -> throwable.printStackTrace() }
                                    .subscribe({ pojo ->
                                        if (pojo.success) {
                                            // Replaces the whole shared collection list with the
                                            // server's copy rather than editing the cached
                                            // collection in place.
                                            Constant.collectionList.clear()
                                            Constant.collectionList.addAll(pojo.details)

                                            // Called for the removed item alone, after the
                                            // refreshed list is in place.
                                            UserInteractionHelper.modifyFeedSaveRecord(itemId)

                                            EventBus.getDefault().postSticky(UpdateFeedItems(true))
                                            mView!!.showDeleteAcknowledgement("deleteCollectionInventory")
                                        } else {
                                            mView?.showToast(LanguageConst.FAILED_TO_DELETE)
                                        }
                                    },
                                            { throwable ->
                                                throwable.printStackTrace()
                                            })
                        } else {
                            mView?.showToast(LanguageConst.FAILED_TO_DELETE)
                        }
                        // Hidden as soon as the first reply arrives, so the collection reload
                        // above may still be in progress.
                        progressBar.visibility = View.GONE
                    },
                            { throwable ->
                                progressBar.visibility = View.GONE
                                mView?.showToast(LanguageConst.FAILED_TO_DELETE)
                                throwable.printStackTrace()
                            })
        } else {
            mView?.showNoInternet()
        }
    }

    /**
     * Removes a comment from an item through the comment update endpoint rather than a separate
     * delete call.
     */
    override fun deleteComment(context: Context, commentId: String, itemId: String, progressBar: ProgressBar) {
        if (Config.checkInternetConnection(context)) {
            progressBar.visibility = View.VISIBLE
            // Builds a body of the form {"comment": {"_id": commentId}, "item_id": itemId,
            // "optype": "Remove"}.
            val updateFeedParam = JsonObject()
            val commentIdObject = JsonObject()
            commentIdObject.addProperty("_id", commentId)
            updateFeedParam.add("comment", commentIdObject)
            updateFeedParam.addProperty("item_id", itemId)
            updateFeedParam.addProperty("optype", "Remove")
            // Unlike the other requests, this one sends no user id, and only the token goes along
            // with the body.
            val observable = ApiClient().updateComment(updateFeedParam, Prefs.getString("user_token")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            observable.onError { throwable -> throwable.printStackTrace() }
                    .subscribe({ pojo ->
                        if (pojo.success) {
                            mView!!.showDeleteAcknowledgement("deleteComment")
                        } else {
                            mView?.showToast(LanguageConst.FAILED_TO_DELETE)
                        }
                        progressBar.visibility = View.GONE
                    },
                            { throwable ->
                                progressBar.visibility = View.GONE
                                mView?.showToast(LanguageConst.FAILED_TO_DELETE)
                                throwable.printStackTrace()
                            })
        } else {
            mView?.showNoInternet()
        }
    }

    /**
     * Clears notifications from the local Room database only, with no connection check and no
     * network request.
     */
    override fun deleteNotifications(context: Context, progressBar: ProgressBar) {
        progressBar.visibility = View.VISIBLE
        // Runs on the calling thread, and the acknowledgement below follows right after it.
        CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().clearNotifications()
        mView!!.showDeleteAcknowledgement("deleteNotification")
    }

    /**
     * Inventory delete used by deleteProject that shows nothing and reports nothing to the view.
     */
    override fun deleteInventories(context: Context, inventoryId: String) {
        val observable = ApiClient().deleteInventory(inventoryId, CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id
                , Prefs.getString("user_token")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.onError { throwable -> throwable.printStackTrace() }
                .subscribe({ pojo ->
                    if (pojo.success) {
                        // A successful delete only sets this shared flag, while a failed reply or
                        // an error changes nothing beyond printing the stack trace.
                        Constant.isFeedModified = true
                    }
                },
                        { throwable ->
                            throwable.printStackTrace()
                        })
    }
}
