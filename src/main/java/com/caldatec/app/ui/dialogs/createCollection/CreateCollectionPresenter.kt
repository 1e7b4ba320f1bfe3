/*
 * Sends create and update requests for a user's collection to the server and mirrors each
 * successful result into the shared Constant.collectionList and the attached view. Both methods
 * first check connectivity and show the given progress bar. They then build the request with the
 * stored user's _id and the "user_token" preference, run it on the io scheduler and handle the
 * response on the main thread. A success inserts or replaces a list entry and hands the view a
 * Collection copy tagged "collectionAdd" or "collectionEdit". A failed response shows a toast, and
 * every response hides the progress bar.
 */
package com.caldatec.app.ui.dialogs.createCollection

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.Collection
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class CreateCollectionPresenter : BaseMvpPresenterImpl<CreateCollectionContract.View>(),
    CreateCollectionContract.Presenter {

    override fun createCollection(
        context: Context,
        collectionName: String,
        collectionDescription: String,
        collectionType: String,
        progressBar: ProgressBar
    ) {
        if (Config.checkInternetConnection(context)) {
            progressBar.visibility = View.VISIBLE
            // The user id is looked up in Room and the token read from Prefs while the request is
            // being built, on the calling thread, before either scheduler applies.
            ApiClient().createCollection(collectionName, collectionDescription, collectionType,
                CaldatecRoomDb.getAppDatabase(context)
                    .caldatecRoomDao()
                    .getUserDetails()._id,
                Prefs.getString("user_token")).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onError {
                    it.printStackTrace()
                }
                .subscribe({
                    // A null success flag counts as failure; on success, details is taken to be
                    // non-null.
                    if (it.success ?: false) {
                    // Index 0 puts the new collection at the head of the shared list, so the
                    // newest comes first; the view gets a fresh Collection with the same fields
                    // and null as its last argument.
                    Constant.collectionList.add(0, it.details!!)
                        mView?.updateCollectionList(
                            Collection(
                                it.details!!._id,
                                it.details!!.collectionId,
                                it.details!!.collectionName,
                                it.details!!.collectionDesc,
                                it.details!!.collectionType,
                                null
                        ), "collectionAdd")
                } else {
                    mView!!.showToast(LanguageConst.CREATE_FAILED)
                }
                progressBar.visibility = View.GONE
            }, {
                // Stream errors hide the progress bar and show the same failure toast as an
                // unsuccessful response.
                progressBar.visibility = View.GONE
                mView!!.showToast(LanguageConst.CREATE_FAILED)
                it.printStackTrace()
            })
        } else {
            mView?.showNoInternet()
        }
    }

    /**
     * position must be the edited collection's index in Constant.collectionList, because that slot
     * is overwritten on success.
     */
    override fun updateCollection(
        context: Context,
        collection: Collection,
        progressBar: ProgressBar,
        position: Int
    ) {
        if (Config.checkInternetConnection(context)) {
            progressBar.visibility = View.VISIBLE
            ApiClient().updateCollection(
                collection.collectionId,
                CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id,
                collection.collectionName,
                collection.collectionDesc,
                collection.collectionType, Prefs.getString("user_token")
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onError {
                    it.printStackTrace()
                }
                .subscribe({
                    // The response lists all the user's collections; the edited one is found by
                    // its id and replaces the cached entry at position before the view is told.
                    if (it.success ?: false) {
                        // first throws if the returned list holds no collection with the same
                        // collectionId.
                        val updated = it.details!!.first { c -> c.collectionId == collection.collectionId }
                        Constant.collectionList[position] = updated
                        mView!!.updateCollectionList(
                            Collection(
                                updated._id,
                                updated.collectionId,
                                updated.collectionName,
                                updated.collectionDesc,
                                updated.collectionType,
                                null
                            ), "collectionEdit"
                        )
                    } else {
                        mView?.showToast(LanguageConst.FAILED_TO_UPDATE)
                    }
                    progressBar.visibility = View.GONE
                }, {
                    // Unlike createCollection, a stream error here shows no toast; it only hides
                    // the progress bar and prints the trace.
                    progressBar.visibility = View.GONE
                    it.printStackTrace()
                })
        } else {
            mView!!.showNoInternet()
        }
    }
}
