/*
 * Declares how the profile screen and its presenter talk: the presenter checks login state and
 * loads categories and projects, then calls back into the view to show login, details or projects.
 */
package com.caldatec.app.ui.activities.parent.fragment.profile

import android.content.Context
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object ProfileContract {
    interface View : BaseMvpView {
        fun showLoginScreen()

        fun showDetails()

        fun showProjects()

        fun highlightBusinessOptions()

        fun highLightView()
    }

    interface Presenter : BaseMvpPresenter<View> {
        fun checkAuthState()

        fun loadInventoryCategories(context: Context)

        fun loadProjects(context: Context)
    }
}
