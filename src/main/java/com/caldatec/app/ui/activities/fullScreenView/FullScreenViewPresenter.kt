/*
 * Loads one item by id for the full-screen view. When online, it requests readInventoryById with
 * the stored user_token on the io scheduler and hands the details list to showSearchResult on the
 * main thread. When offline, it only shows the no-internet message. Errors are printed.
 */
package com.caldatec.app.ui.activities.fullScreenView

import androidx.fragment.app.FragmentActivity

import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.util.Config
import com.caldatec.app.util.Prefs

import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class FullScreenViewPresenter : BaseMvpPresenterImpl<FullScreenViewContract.View>(), FullScreenViewContract.Presenter {

    override fun loadInventoryById(activity: FragmentActivity, itemId: String?) {
        if (Config.checkInternetConnection(activity)) {
            // A null itemId throws here, before any request is made.
            ApiClient().readInventoryById(itemId!!, Prefs.getString("user_token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onError { it.printStackTrace() }
                .subscribe({
                    // An item that no longer exists comes back unsuccessful, and the pager then
                    // stays empty.
                    if (it.success) {
                        // This throws if the view was detached before the response arrived.
                        mView!!.showSearchResult(it.details)
                    }
                }) {
                    it.printStackTrace()
                }
        } else
            mView?.showNoInternet()
    }
}
