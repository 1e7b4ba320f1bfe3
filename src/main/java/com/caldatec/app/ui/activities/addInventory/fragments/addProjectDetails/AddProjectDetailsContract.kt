package com.caldatec.app.ui.activities.addInventory.fragments.addProjectDetails

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

/**
 * This specifies the contract between the view and presenter.
 */
object AddProjectDetailsContract {
    /**
     * showDetails refreshes the screen from the current project.
     */
    interface View : BaseMvpView{
        fun showDetails()
    }


    /**
     * Adds no calls beyond attaching and detaching the view.
     */
    interface Presenter : BaseMvpPresenter<View>
}
