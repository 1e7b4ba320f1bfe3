/*
 * Defines the MVP contract for changing the stored user's type: a view with only base behaviour
 * and a presenter that performs the update.
 */
package com.caldatec.app.ui.dialogs.deleteBusiness

import android.app.Activity
import android.widget.ProgressBar

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object DeleteBusinessContract {
    interface View: BaseMvpView
    interface Presenter: BaseMvpPresenter<View>{
        fun updateUserType(context: Activity, progressBar: ProgressBar)
    }
}
