/*
 * Requests each given user id from the remote API on an IO thread and hands the results to the
 * view on the main thread. Only business accounts reach the view. A progress bar is shown while
 * the requests run, and without a connection the view is told to show its no-internet state
 * instead.
 */
package com.caldatec.app.ui.dialogs.mentionedUser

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

class MentionedUserPresenter : BaseMvpPresenterImpl<MentionedUserContract.View>(),
    MentionedUserContract.Presenter {

    override fun loadUserDetails(
        context: Context,
        userOid: ArrayList<String>,
        progressBar: ProgressBar
    ) {
        if (Config.checkInternetConnection(context)) {
            progressBar.visibility = View.VISIBLE
            // Each id starts its own independent request, so users reach the view in the order the
            // requests complete, not list order. An empty list starts no request and nothing hides
            // the progress bar.
            for (oid in userOid) {
                ApiClient().readBusinessByOid(oid, Prefs.getString("user_token"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onError { it.printStackTrace() }
                    .subscribe({
                        // Only business accounts are added to the list
                        if (it.success && it.user[0].userType == "Business") {
                            // Only the first element of the returned user list is checked and
                            // passed on.
                            mView?.updateUserList(it.user[0])
                        }
                        // The progress bar is hidden by any response, even one whose user was not
                        // added.
                        progressBar.visibility = View.GONE
                    }, {
                        // A failed request hides the bar and only logs; the view is not told.
                        progressBar.visibility = View.GONE
                        it.printStackTrace()
                    })
            }
        } else {
            mView?.showNoInternet()
        }
    }
}
