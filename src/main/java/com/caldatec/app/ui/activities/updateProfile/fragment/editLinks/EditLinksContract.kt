/*
 * Pairs a view that can display saved links with a presenter bound to it.
 */
package com.caldatec.app.ui.activities.updateProfile.fragment.editLinks

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object EditLinksContract {
    interface View : BaseMvpView {
        fun showLinks()
    }

    interface Presenter : BaseMvpPresenter<View> {

    }
}
