/*
 * Loads one business account for the details screen and hands it to the view. When the device is
 * offline the view is told so and no request is sent. Otherwise a progress dialog is shown under a
 * fixed tag, readBusinessByOid runs on an IO thread with the saved user token, and the reply comes
 * back on the main thread. Both the success and the error callback dismiss the dialog by that same
 * tag. The subscription is kept in request so that detachView can cancel a reply that is still
 * pending.
 */
package com.caldatec.app.ui.activities.businessDetails

import androidx.fragment.app.FragmentActivity

import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.ui.dialogs.ProgressDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.Prefs

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class BusinessDetailsPresenter : BaseMvpPresenterImpl<BusinessDetailsContract.View>(),
    BusinessDetailsContract.Presenter {
    /**
     * Holds the latest load only, so that detachView has something to cancel.
     */
    private var request: Subscription? = null

    // Called when the screen is destroyed; a reply still under way is dropped with it.
    override fun detachView() {
        super.detachView()
        request?.unsubscribe()
    }

    override fun loadUserData(fragmentActivity: FragmentActivity, userOid: String) {
        if (Config.checkInternetConnection(fragmentActivity)) {

            // Both callbacks below use this tag to find and dismiss the dialog.
            Config.showDialogFragment(
                fragmentActivity,
                ProgressDialog(),
                "progressDialogFragment"
            )

            request = ApiClient().readBusinessByOid(
                userOid,
                Prefs.getString("user_token")
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onError { it.printStackTrace() }
                .subscribe({ response ->
                    if (response.success) {
                        // The first entry of the reply's user list is the record the view
                        // receives.
                        mView!!.showData(response.user[0])
                    }
                    // Dismissed whether or not the reply succeeded, so an unsuccessful reply
                    // leaves the screen without data but without the spinner.
                    Config.dismissDialogFragment(fragmentActivity, "progressDialogFragment")
                }, { throwable: Throwable ->
                    Config.dismissDialogFragment(fragmentActivity, "progressDialogFragment")
                    throwable.printStackTrace()
                })
        } else {
            mView?.showNoInternet()
        }
    }
}
