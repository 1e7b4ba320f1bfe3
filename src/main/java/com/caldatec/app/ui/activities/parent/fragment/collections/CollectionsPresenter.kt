/*
 * Chooses how the collections screen is filled: offline calls noInternet, logged out calls
 * showNoItemFound, a non-empty cached list calls showCollections with no request, and otherwise a
 * server fetch runs. The fetch runs on the io scheduler and its result is delivered on the main
 * thread, where it updates the shared list before calling the view.
 */
package com.caldatec.app.ui.activities.parent.fragment.collections

import android.app.Activity

import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.ReadCollectionPojo
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.Prefs

import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class CollectionsPresenter : BaseMvpPresenterImpl<CollectionsContract.View>(), CollectionsContract.Presenter {
    override fun loadCollections(context: Activity) {
        if (Config.checkInternetConnection(context)) {
            if (Prefs.getBoolean("isLoggedIn")) {
                if (Constant.collectionList.isEmpty()) {
                    // The user id comes from the Room DAO on the calling thread, and the token
                    // comes from the "user_token" preference.
                    ApiClient().readCollections(
                        CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id,
                        Prefs.getString("user_token")
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onError { it.printStackTrace() }
                        .subscribe({ pojo: ReadCollectionPojo ->
                            if (pojo.success) {
                                // Clearing first replaces the contents instead of appending, while
                                // keeping the same list object that adapters already hold.
                                Constant.collectionList.clear()
                                Constant.collectionList.addAll(pojo.details)
                                mView?.showCollections()
                            } else {
                                // A response with success false is shown as the empty state, the
                                // same as a failed request.
                                mView?.showNoItemFound()
                            }
                        }
                        ) { e: Throwable ->
                            mView?.showNoItemFound()
                            e.printStackTrace()
                        }
                } else {
                    // The cached list is reused, so the server is contacted only when the list is
                    // empty.
                    mView?.showCollections()
                }
            } else {
                mView!!.showNoItemFound()
            }
        } else {
            mView?.noInternet()
        }
    }
}
