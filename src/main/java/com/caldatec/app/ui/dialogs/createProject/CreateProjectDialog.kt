/*
 * Shows a dialog that creates a project or, when opened with a Project argument, edits it.
 * onViewCreated reads the argument, fills the English and Arabic title and description fields and
 * the private switch, and only then attaches listeners. In edit mode, the text watcher and the
 * switch keep the held Project in step with the inputs, and the button sends that Project to
 * updateProject. In create mode, the button reads the fields directly into createProject. After a
 * create succeeds, showProjectCreated adds the project to Constant.projectList, posts a sticky
 * event and closes the dialog.
 */
package com.caldatec.app.ui.dialogs.createProject

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import com.caldatec.app.R
import com.caldatec.app.customView.CustomSnackbar
import com.caldatec.app.databinding.DialogCreateProjectBinding
import com.caldatec.app.model.CreateProject
import com.caldatec.app.model.Project
import com.caldatec.app.model.ProjectOpsEvent
import com.caldatec.app.mvp.BaseMvpDialogFragment
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import org.greenrobot.eventbus.EventBus

class CreateProjectDialog : BaseMvpDialogFragment<CreateProjectContract.View, CreateProjectPresenter>(), View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    TextWatcher, CreateProjectContract.View {

    override var presenter = CreateProjectPresenter()

    /**
     * Either "Public" or "Personal". The isPrivate switch sets it, and the edited project's type
     * with it.
     */
    private var projectVisibility = "Public"
    /**
     * Set only once an edit argument has been applied to the views; it makes onClick choose
     * updateProject over createProject.
     */
    private var isUpdate = false
    /**
     * In edit mode this is the project taken from the arguments; otherwise it is an empty Project
     * that the listeners still write to but the create path never reads.
     */
    private var project = Project()

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<DialogCreateProjectBinding>(
            layoutInflater,
            R.layout.dialog_create_project,
            viewGroup,
            false
        )
        // Gives the layout's data binding the LanguageConst object under the name lang.
        binding.lang = LanguageConst
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            project = bundle.getSerializable("data") as Project
            // If filling any view throws, the trace is printed and isUpdate stays false, so the
            // button falls back to creating a project.
            try {
                view.findViewById<AppCompatEditText>(R.id.projectTitle).setText(project.projectName)
                view.findViewById<AppCompatEditText>(R.id.projectDesc).setText(project.projectDescription)
                view.findViewById<AppCompatEditText>(R.id.projectTitleAr).setText(project.projectNameAr)
                view.findViewById<AppCompatEditText>(R.id.projectDescAr).setText(project.projectDescriptionAr)
                view.findViewById<AppCompatTextView>(R.id.projectDialogTitle).text = LanguageConst.UPDATE_PROJECT
                view.findViewById<AppCompatTextView>(R.id.createProject).text = LanguageConst.UPDATE_PROJECT
                // Any type other than "Public", null included, turns the switch on; the switch
                // listener is not attached yet, so projectVisibility stays "Public" while
                // project.projectType keeps its stored value.
                if (project.projectType != "Public") {
                    view.findViewById<SwitchCompat>(R.id.isPrivate).isChecked=true
                }
                isUpdate = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            view.findViewById<AppCompatTextView>(R.id.projectDialogTitle).text =
                LanguageConst.CREATE_NEW_PROJECT
            view.findViewById<AppCompatTextView>(R.id.createProject).text = LanguageConst.CREATE_PROJECT
        }
        // Listeners are added only after the fields are filled, so the setText calls above do not
        // fire afterTextChanged.
        view.findViewById<AppCompatTextView>(R.id.createProject).setOnClickListener(this)
        view.findViewById<SwitchCompat>(R.id.isPrivate).setOnCheckedChangeListener(this)
        view.findViewById<AppCompatImageView>(R.id.close).setOnClickListener(this)
        view.findViewById<AppCompatEditText>(R.id.projectTitle).addTextChangedListener(this)
        view.findViewById<AppCompatEditText>(R.id.projectDesc).addTextChangedListener(this)
        view.findViewById<AppCompatEditText>(R.id.projectTitleAr).addTextChangedListener(this)
        view.findViewById<AppCompatEditText>(R.id.projectDescAr).addTextChangedListener(this)

    }

    /**
     * Called on an existing instance, but returns a new dialog whose "data" argument puts it in
     * edit mode.
     */
    fun getInstance(data: Project): CreateProjectDialog {
        val createProjectDialog = CreateProjectDialog()
        val bundle = Bundle()
        bundle.putSerializable("data", data)
        createProjectDialog.arguments = bundle
        return createProjectDialog
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.close -> dismiss()
            R.id.createProject -> {
                // Only the English title is required; a title made only of spaces passes this
                // check.
                if (view?.findViewById<AppCompatEditText>(R.id.projectTitle)?.text.toString().isNotEmpty()) {
                    if (isUpdate) {
                        // The update sends the held Project, which afterTextChanged and
                        // onCheckedChanged have already brought in line with the inputs.
                        presenter.updateProject(activity!!, project, view?.findViewById(R.id.progressBar)!!)
                    } else {
                        presenter.createProject(
                            context!!,
                            view?.findViewById<AppCompatEditText>(R.id.projectTitle)?.text.toString(),
                            view?.findViewById<AppCompatEditText>(R.id.projectDesc)?.text.toString(),
                            view?.findViewById<AppCompatEditText>(R.id.projectTitleAr)?.text.toString(),
                            view?.findViewById<AppCompatEditText>(R.id.projectDescAr)?.text.toString(),
                            projectVisibility,
                            view?.findViewById(R.id.progressBar)!!
                        )
                    }
                } else {
                    CustomSnackbar.make(LanguageConst.TITLE_MISSING, activity!!)
                }
            }
        }
    }

    override fun showProjectCreated(project: CreateProject) {
        // Only the id, projectId, English name and description are copied; the Arabic texts and
        // the type stay at Project's defaults.
        val tempProject = Project()
        tempProject.id = project._id
        tempProject.projectId = project.projectId
        tempProject.projectName = project.projectName
        tempProject.projectDescription = project.projectDesc
        Constant.projectList.add(0, tempProject)
        // A sticky post keeps the event for subscribers that register after this dialog has
        // closed.
        EventBus.getDefault()
            .postSticky(ProjectOpsEvent(tempProject, null, "projectAdd"))
        dismiss()
    }

    /**
     * Any edit to any of the four fields recopies all four into project, and an empty field is
     * stored as a single space; for example, clearing the Arabic description leaves
     * projectDescriptionAr as " ".
     */
    override fun afterTextChanged(s: Editable?) {
        if (view?.findViewById<AppCompatEditText>(R.id.projectTitle)?.text.toString().isNotEmpty()) {
            project.projectName = view?.findViewById<AppCompatEditText>(R.id.projectTitle)?.text.toString()
        } else {
            project.projectName = " "
        }
        if (view?.findViewById<AppCompatEditText>(R.id.projectDesc)?.text.toString().isNotEmpty()) {
            project.projectDescription = view?.findViewById<AppCompatEditText>(R.id.projectDesc)?.text.toString()
        } else {
            project.projectDescription = " "
        }
        if (view?.findViewById<AppCompatEditText>(R.id.projectTitleAr)?.text.toString().isNotEmpty()) {
            project.projectNameAr = view?.findViewById<AppCompatEditText>(R.id.projectTitleAr)?.text.toString()
        } else {
            project.projectNameAr = " "
        }
        if (view?.findViewById<AppCompatEditText>(R.id.projectDescAr)?.text.toString().isNotEmpty()) {
            project.projectDescriptionAr = view?.findViewById<AppCompatEditText>(R.id.projectDescAr)?.text.toString()
        } else {
            project.projectDescriptionAr = " "
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Checked gives "Personal" and unchecked gives "Public"; createProject uses the value, and it
     * is also written into the held project for updateProject.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView!!.id) {
            R.id.isPrivate -> {
                if (isChecked) {
                    projectVisibility = "Personal"
                } else {
                    projectVisibility = "Public"
                }
                project.projectType = projectVisibility
            }
        }
    }

}
