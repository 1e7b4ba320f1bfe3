/*
 * Declares the splash view contract: one call continues into the app and one shows the language
 * selector. The presenter contract adds nothing.
 */
package com.caldatec.app.ui.activities.splash

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object SplashContract {

    interface View : BaseMvpView {
        fun navigateToParentActivity()
        fun showLanguageSelector()
    }

    interface Presenter : BaseMvpPresenter<View> {

    }
}
