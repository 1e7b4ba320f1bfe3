/*
 * Implements the details presenter with three separate network reads through ApiClient. Each read
 * runs on the io scheduler and delivers its result on the main thread. Each call first checks
 * connectivity through Config. Without a connection, the only action is asking the view to show
 * its no-internet state. Every request sends the token stored under the user_token preference. A
 * response whose success flag is false is dropped without telling the view, and errors are only
 * printed.
 */
package com.caldatec.app.ui.activities.designDetails

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.util.Config
import com.caldatec.app.util.Prefs
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class DesignDetailsPresenter : BaseMvpPresenterImpl<DesignDetailsContract.View>(), DesignDetailsContract.Presenter{
    override fun loadSubcategory(context: Context, categoryOid: String) {
        if (Config.checkInternetConnection(context)) {
           ApiClient().readInventorySubcategories(categoryOid, Prefs.getString("user_token"))
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .onError { it.printStackTrace() }
               .subscribe ({
                   if (it.success) {
                       mView!!.showSubcategory(it.details)
                   }
               }) {
                   it.printStackTrace()
               }

        } else
            mView?.showNoInternet()
    }

    override fun loadBusinessDetails(context: Context, userOId: String) {
        if (Config.checkInternetConnection(context)) {
            ApiClient().readBusinessByOid(userOId, Prefs.getString("user_token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onError { it.printStackTrace() }
                .subscribe ({
                    if (it.success) {
                        // Only the first business in the user list is passed to the view.
                        mView!!.showBusinessDetails(it.user[0])

                    }
                }) {
                    it.printStackTrace()
                }

        } else
            mView?.showNoInternet()
    }

    override fun loadComments(context: Context, inventoryId: String, progressBar: ProgressBar) {
        if (Config.checkInternetConnection(context)) {
            // The bar is shown before subscribing, so every path after the request starts must
            // hide it again.
            progressBar.visibility = View.VISIBLE
            ApiClient().readInventoryById(inventoryId, Prefs.getString("user_token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onError { it.printStackTrace() }
                .subscribe ({
                    if (it.success) {
                        // The comments and the like count both come from the first item in
                        // details, and inventoryId is handed back to the view unchanged.
                        mView!!.showComments(it.details[0].itemComment, inventoryId, it.details[0].itemLikes)
                    }
                    // This runs whether or not success is set, so the bar is hidden on any
                    // delivered response. The error handler below hides it on failure.
                    progressBar.visibility = View.GONE

                }) {
                    progressBar.visibility = View.GONE
                    it.printStackTrace()
                }

        } else
            mView?.showNoInternet()
    }
}
