/*
 * Declares the contract between the project dialog and its presenter: the presenter creates a
 * project from English and Arabic names and descriptions or updates an existing Project, showing
 * the given progress bar, and the view is handed the created project.
 */
package com.caldatec.app.ui.dialogs.createProject

import android.content.Context
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import com.caldatec.app.model.CreateProject
import com.caldatec.app.model.Project
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object CreateProjectContract {
    interface View : BaseMvpView {
        fun showProjectCreated(project: CreateProject)
    }
    interface Presenter : BaseMvpPresenter<View> {
        fun createProject(
            context: Context,
            projectName: String,
            projectDesc: String,
            projectNameAr:String,
            projectDescAr:String,
            projectType: String,
            progressBar: ProgressBar
        )

        fun updateProject(
            context: FragmentActivity,
            project: Project,
            progressBar: ProgressBar
        )
    }
}
