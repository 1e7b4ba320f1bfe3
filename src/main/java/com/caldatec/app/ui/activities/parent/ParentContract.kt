/*
 * Declares the calls between the parent screen and its presenter: view setup and tour steps, plus
 * token and rating checks.
 */
package com.caldatec.app.ui.activities.parent

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object ParentContract {
    interface View : BaseMvpView {
        fun showLangContent()
        fun showDefaultFragment()
        fun showAuthDialog()
        fun highlightItems()
    }

    interface Presenter : BaseMvpPresenter<View> {
        fun loadCurrentFcmToken()
        fun checkForRateApp(): Boolean
    }
}
