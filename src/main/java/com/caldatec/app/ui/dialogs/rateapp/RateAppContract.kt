/*
 * Declares the rate-app dialog's plain view and a presenter that opens the app's store page from
 * an activity.
 */
package com.caldatec.app.ui.dialogs.rateapp

import android.app.Activity
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object RateAppContract {

    interface View : BaseMvpView

    interface Presenter : BaseMvpPresenter<View> {

        fun openPlaystore(activity: Activity)

    }
}
