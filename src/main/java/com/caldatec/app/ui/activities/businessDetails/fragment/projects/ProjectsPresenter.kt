/*
 * Fetches a creator's projects through ApiClient on the io scheduler, using the stored user token,
 * and delivers the result on the main thread. A response whose success flag is true is shown as a
 * list. A false flag or a stream error shows the empty state, and with no connection noInternet is
 * reported without making a request.
 */
package com.caldatec.app.ui.activities.businessDetails.fragment.projects

import android.content.Context
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.ReadProjectsPojo
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.util.Config
import com.caldatec.app.util.Prefs
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class ProjectsPresenter: BaseMvpPresenterImpl<ProjectsContract.View>(), ProjectsContract.Presenter {

    override fun loadProjects(context: Context, createdBy: String) {

        // The connection is checked before any request, so the offline case never reaches
        // ApiClient.
        if(Config.checkInternetConnection(context)){

            ApiClient().readProjectsByUser(createdBy, Prefs.getString("user_token"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onError { t -> t.printStackTrace() }
                    .subscribe({ it: ReadProjectsPojo ->
                        if (it.success == true){

                            // The order is reversed, then projects without items are dropped: [A
                            // (no items), B, C] becomes [C, B]. Because mView is accessed with ?.,
                            // the call is skipped when no view is attached.
                            mView?.showProjects(it.project.reversed().filter { it.projectItems.isNotEmpty() }.toMutableList())

                        } else {

                           mView?.showNoItem()

                        }

                    }) {

                       // A failed request shows the empty state instead of the offline message.
                       mView?.showNoItem()
                        it.printStackTrace()
                    }

        } else{

            mView?.noInternet()

        }

    }

}
