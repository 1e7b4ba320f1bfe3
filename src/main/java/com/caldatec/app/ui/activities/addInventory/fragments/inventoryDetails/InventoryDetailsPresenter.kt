/*
 * Fetches the subcategories of one category for InventoryDetailsFragment and passes a successful
 * result back through the view's showInventorySubcategories. It shows the given progress bar while
 * the request runs and hides it on both success and failure.
 */
package com.caldatec.app.ui.activities.addInventory.fragments.inventoryDetails

import android.content.Context
import android.view.View
import android.widget.ProgressBar

import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.ReadInventorySubcategory
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.util.Config
import com.caldatec.app.util.Prefs

import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class InventoryDetailsPresenter : BaseMvpPresenterImpl<InventoryDetailsContract.View>(),InventoryDetailsContract.Presenter {
    override fun loadInventorySubcategory(context: Context, progressBar: ProgressBar, categoryOid: String) {
        // With no connection, nothing is requested and the view is told through showNoInternet.
        if (Config.checkInternetConnection(context)) {

            progressBar.visibility = View.VISIBLE

            // The request, authenticated with the stored "user_token", runs on the IO scheduler
            // and its result is handled on the main thread, where the progress bar and view may be
            // touched.
            ApiClient().readInventorySubcategories(categoryOid, Prefs.getString("user_token"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onError { it.printStackTrace() }
                    .subscribe({ t: ReadInventorySubcategory ->
                        if (t.success) mView!!.showInventorySubcategories(t.details)
                        // The bar is hidden even when success is false, in which case the view is
                        // not called.
                        progressBar.visibility = View.GONE

                    }, { e: Throwable ->
                        progressBar.visibility = View.GONE

                        // An error is printed twice, once by onError and once here.
                        e.printStackTrace() })
        } else {
            mView?.showNoInternet()
        }
    }
}
