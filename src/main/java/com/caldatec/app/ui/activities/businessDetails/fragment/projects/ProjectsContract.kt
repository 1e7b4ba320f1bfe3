/*
 * Defines the MVP contract for the projects tab: the presenter loads one creator's projects, and
 * the view shows a list, an empty state or an offline state.
 */
package com.caldatec.app.ui.activities.businessDetails.fragment.projects

import android.content.Context
import com.caldatec.app.model.Project
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object ProjectsContract {

    interface View: BaseMvpView{

        fun noInternet()
        fun showNoItem()
        fun showProjects(projects: MutableList<Project>)

    }

    interface Presenter: BaseMvpPresenter<View>{

        fun loadProjects(context: Context, createdBy:String)
    }

}
