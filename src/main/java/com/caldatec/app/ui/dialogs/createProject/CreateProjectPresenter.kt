/*
 * Sends create and update requests for a project to the server after a connectivity check, then
 * reports the result to the attached view or through a sticky EventBus event. Both methods follow
 * the same path. They show the given progress bar and build an ApiClient request with the user id
 * read from the Room database and the saved token. The request runs on the IO scheduler and its
 * result is observed on the main thread, where the progress bar is hidden again. When the device
 * is offline, no request is made and the view is asked to show the no-internet state.
 */
package com.caldatec.app.ui.dialogs.createProject

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.Project
import com.caldatec.app.model.ProjectOpsEvent
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.util.Config
import com.caldatec.app.util.Prefs
import org.greenrobot.eventbus.EventBus
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class CreateProjectPresenter: BaseMvpPresenterImpl<CreateProjectContract.View>(),
    CreateProjectContract.Presenter {
    /**
     * The four text fields and the type are passed to the API exactly as given, so empty strings
     * are sent unchanged.
     */
    override fun createProject(
        context: Context,
        projectName: String,
        projectDesc: String,
        projectNameAr: String,
        projectDescAr: String,
        projectType: String,
        progressBar: ProgressBar,
    ) {
        // The progress bar is only made visible once a request is really going out, so when
        // offline it stays as it was.
        if (Config.checkInternetConnection(context)) {
            progressBar.visibility = View.VISIBLE
            // The user id is read from the Room DAO on the calling thread, before subscribeOn
            // takes effect, and it becomes part of the request.
            ApiClient().createProject(
                projectName,
                projectDesc,
                projectNameAr,
                projectDescAr,
                projectType,
                CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id,
                Prefs.getString("user_token"),
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onError {
                    it.printStackTrace()
                }
                .subscribe({
                    // When success is false, the progress bar is still hidden but the view is told
                    // nothing.
                    if (it.success) {
                        // mView is asserted non-null, so the view must still be attached when the
                        // response arrives.
                        mView!!.showProjectCreated(it.project)
                    }
                    progressBar.visibility = View.GONE
                }, {
                    progressBar.visibility = View.GONE
                    it.printStackTrace()
                })
        } else {
            // Offline case: the view, if attached, shows the no-internet message.
            mView?.showNoInternet()
        }
    }

    /**
     * Takes a FragmentActivity because, after the response, the dialog fragment is dismissed
     * through that activity by its tag.
     */
    override fun updateProject(context: FragmentActivity, project: Project, progressBar: ProgressBar) {
        if (Config.checkInternetConnection(context)) {
            progressBar.visibility = View.VISIBLE

            // Sends the project id and the whole Project object; the two arguments after the id
            // are left null.
            ApiClient().updateProject(
                project.projectId,
                null,
                null,
                CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id,
                project,
                Prefs.getString("user_token"),
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onError {
                    it.printStackTrace()
                }
                .subscribe({
                    if (it.success) {
                        // Builds a new Project that holds only the id, projectId, name and
                        // description from the response. The server's projectDesc goes into
                        // projectDescription, and every other field keeps its default.
                        val projectData = Project()
                        projectData.id = it.project._id
                        projectData.projectId = it.project.projectId
                        projectData.projectName = it.project.projectName
                        projectData.projectDescription = it.project.projectDesc
                        // The event is posted sticky, so a subscriber that registers later still
                        // receives it, and it carries the "projectAdd" tag even on this update
                        // path.
                        EventBus.getDefault()
                            .postSticky(ProjectOpsEvent(projectData, null, "projectAdd"))
                    }
                    // Dismissal happens whether success is true or false, but not on the error
                    // path, where the dialog stays open.
                    Config.dismissDialogFragment(context, "createProjectDialogFragment")
                    progressBar.visibility = View.GONE
                }, {
                    progressBar.visibility = View.GONE
                    it.printStackTrace()
                })
        } else {
            mView?.showNoInternet()
        }

    }
}
