/*
 * Login contract: the presenter creates a project given a context; the view shows successful
 * authentication.
 */
package com.caldatec.app.ui.dialogs.login

import android.content.Context

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object LoginContract {

    interface Presenter : BaseMvpPresenter<View>{
        fun createProject(context: Context)

    }
    interface View : BaseMvpView
    {
        fun showAuthSuccess()
    }

}
