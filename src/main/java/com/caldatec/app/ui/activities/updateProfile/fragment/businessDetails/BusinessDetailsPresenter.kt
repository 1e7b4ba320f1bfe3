/*
 * Fetches the business sub-categories for one category over the network and passes them to the
 * attached view. The request runs on an IO thread and its result arrives on the main thread. The
 * caller's progress bar is hidden on success, on failure, and when there is no connection.
 */
package com.caldatec.app.ui.activities.updateProfile.fragment.businessDetails

import android.content.Context
import android.view.View
import android.widget.ProgressBar

import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.BusinessSubCategoryPojo
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.util.Config
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class BusinessDetailsPresenter : BaseMvpPresenterImpl<BusinessDetailsContract.View>(),
    BusinessDetailsContract.Presenter {

    override fun loadSubCategory(categoryOid: String, context: Context, progressBar: ProgressBar) {
        // Without a connection no request is made: the bar is hidden and the view shows its
        // no-internet state instead.
        if (Config.checkInternetConnection(context)) {
            val apiService = ApiClient()
                .readBusinessSubCategories(categoryOid, Prefs.getString("user_token"))
            // Results are observed on the main thread, so the callbacks below may touch the view
            // and the progress bar. subscribeOn still moves the request to IO even though it comes
            // after observeOn.
            apiService.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onError {
                    it.printStackTrace()
                }.subscribe({ businessSubCategoryPojo: BusinessSubCategoryPojo? ->
                    mView?.storeBusinessSubCategories(businessSubCategoryPojo!!.details)
                    progressBar.visibility = View.GONE
                }, { t: Throwable ->
                    progressBar.visibility = View.GONE
                    // A failed request shows a retry message; mView is null-checked because the
                    // view may have detached before the response arrives.
                    mView?.showError(LanguageConst.TRY_AGAIN)
                    t.printStackTrace()
                })
        } else {
            progressBar.visibility = View.GONE
            mView?.showNoInternet()
        }

    }
}
