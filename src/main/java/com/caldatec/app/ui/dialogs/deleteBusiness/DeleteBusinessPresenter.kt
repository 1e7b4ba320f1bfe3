/*
 * Changes the locally stored user's type and sends the updated record to the server through
 * ApiClient, using the token saved in Prefs. The request runs on the io scheduler and its result
 * is handled on the main thread, where the progress bar is shown and hidden. On success, the user
 * returned by the server is written back to Room and ParentActivity is started. Without a
 * connection, the view is asked to show its no-internet state instead.
 */
package com.caldatec.app.ui.dialogs.deleteBusiness

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ProgressBar

import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.ui.activities.parent.ParentActivity
import com.caldatec.app.util.Config
import com.caldatec.app.util.Prefs

import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class DeleteBusinessPresenter: BaseMvpPresenterImpl<DeleteBusinessContract.View>(), DeleteBusinessContract.Presenter {

    override fun updateUserType(context: Activity, progressBar: ProgressBar) {
        if (Config.checkInternetConnection(context)) {
            val roomDb = CaldatecRoomDb.getAppDatabase(context)
            // A stored user row must exist here, because the non-null assertion throws otherwise.
            val userModel = roomDb.caldatecRoomDao().getUserDetails()!!
            userModel.userType = "General"
            progressBar.visibility = View.VISIBLE
            // The progress bar was made visible just before this call, so each outcome below hides
            // it again.
            ApiClient().updateUserDetails(userModel, Prefs.getString("user_token"))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .onError { it.printStackTrace() }
                .subscribe({ t ->
                    if (t.success == true) {
                        // Only the first user in the response is stored, and the assertion
                        // requires the list to be present.
                        CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().insertUser(t.user?.get(0)!!)
                        context.startActivity(Intent(context,ParentActivity::class.java))
                    }
                    // The bar is hidden whether or not success was true.
                    progressBar.visibility = View.GONE
                }, {
                    progressBar.visibility = View.GONE
                    it.printStackTrace()
                })
        } else {
            mView?.showNoInternet()
        }
    }
}
