/*
 * Chooses between the login screen and profile details from the stored isLoggedIn flag. It also
 * loads inventory categories and the user's projects from the API into the shared lists in
 * Constant. Both loads run only when Config reports a connection, fetch on the IO scheduler and
 * deliver on the main thread. Errors are only printed. The view reads projects from
 * Constant.projectList after showProjects, while categories are stored without notifying the view.
 */
package com.caldatec.app.ui.activities.parent.fragment.profile

import android.content.Context
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.Prefs
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class ProfilePresenter : BaseMvpPresenterImpl<ProfileContract.View>(), ProfileContract.Presenter {
    override fun checkAuthState() {
        if (!Prefs.getBoolean("isLoggedIn")) {
            // mView is null-safe, so nothing happens if no view is attached.
            mView?.showLoginScreen()
        } else {
            mView?.showDetails()
        }
    }

    override fun loadInventoryCategories(context: Context) {
        if (Config.checkInternetConnection(context)) {
            // categories are fetched only once
            if (Constant.inventoryCategoryList.isEmpty()) {
                // The request uses the user_token from Prefs. The list is refilled only on a
                // success flag; otherwise it stays empty, so a later call tries again.
                ApiClient().readInventoryCategories(Prefs.getString("user_token"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onError { it.printStackTrace() }
                        .subscribe(
                                {
                                    if (it.success) {
                                        Constant.inventoryCategoryList.clear()
                                        Constant.inventoryCategoryList.addAll(it.details)
                                    }
                                },
                                {
                                    it.printStackTrace()
                                }
                        )
            }
        }
    }

    override fun loadProjects(context: Context) {
        if (Config.checkInternetConnection(context)) {
            // The user id is read from Room on the calling thread before the request is
            // subscribed.
            ApiClient().readProjectsByUser(CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id, Prefs.getString("user_token"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onError { it.printStackTrace() }
                    .subscribe(
                            {
                                if (it.success) {
                                    Constant.projectList.clear()
                                    // The API order is reversed, so projects [A, B, C] are stored
                                    // as [C, B, A].
                                    Constant.projectList.addAll(it.project.reversed())
                                    mView?.showProjects()
                                } else {
                                    // An unsuccessful response clears the list and still calls
                                    // showProjects, so the view drops projects from an earlier
                                    // load.
                                    Constant.projectList.clear()
                                    mView?.showProjects()
                                }
                            },
                            {
                                it.printStackTrace()
                            }
                    )
        }
    }
}
