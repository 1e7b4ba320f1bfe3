/*
 * Declares the settings view contract, with one call that toggles login-dependent options. The
 * presenter contract adds nothing.
 */
package com.caldatec.app.ui.activities.settings

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object SettingsContract {

    interface View : BaseMvpView {
        fun showOptionsForAuth()
    }

    interface Presenter : BaseMvpPresenter<View> {

    }
}
