/*
 * Sends a create-project request for the signed-in user, taking the user id from Room and the
 * token from preferences.
 */
package com.caldatec.app.ui.dialogs.login

import android.content.Context

import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.util.Prefs

import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class LoginPresenter : BaseMvpPresenterImpl<LoginContract.View>(), LoginContract.Presenter {

    override fun createProject(context: Context) {
        // getUserDetails runs on the calling thread while the arguments are built; only the
        // network request runs on the io scheduler, and results are observed on the main thread.
        val observable = ApiClient().createProject(
            "All creation",
            "",
            "جميع الابداعات",
            "",
            "Personal",
            CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id,
            Prefs.getString("user_token")
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        observable.onError {  it.printStackTrace() }
            .subscribe(
                {},
                {it.printStackTrace() }
            )
    }
}
