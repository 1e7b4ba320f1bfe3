/*
 * Shows and changes the project that the item being added is linked to, keeping the choice in
 * AddInventoryActivity's static project and isProjectChosen fields. The create button opens
 * CreateProjectDialog. Tapping the name opens a project picker from Constant.projectList, or shows
 * a snackbar when that list is empty. A newly created project arrives as a sticky ProjectOpsEvent,
 * handled only between register in onStart and unregister in onStop.
 */
package com.caldatec.app.ui.activities.addInventory.fragments.addProjectDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import com.caldatec.app.R
import com.caldatec.app.databinding.FragmentAddProjectDetailsBinding
import com.caldatec.app.model.ProjectOpsEvent
import com.caldatec.app.mvp.BaseMvpFragment
import com.caldatec.app.ui.activities.addInventory.AddInventoryActivity
import com.caldatec.app.ui.dialogs.categoriesDialog.CategoriesBottomDialog
import com.caldatec.app.ui.dialogs.createProject.CreateProjectDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddProjectDetailsFragment :
    BaseMvpFragment<AddProjectDetailsContract.View, AddProjectDetailsPresenter>(),
    AddProjectDetailsContract.View, View.OnClickListener {

    override var presenter: AddProjectDetailsPresenter = AddProjectDetailsPresenter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Data binding inflates the layout, and setting lang lets it read its texts from
        // LanguageConst.
        val binding : FragmentAddProjectDetailsBinding = DataBindingUtil.inflate (inflater, R.layout.fragment_add_project_details, container, false)
        binding.lang = LanguageConst
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One click listener serves both targets, and onClick tells them apart by id.
        requireView().apply {
            findViewById<RelativeLayout>(R.id.createProject).setOnClickListener(this@AddProjectDetailsFragment)
            findViewById<AppCompatTextView>(R.id.projectName).setOnClickListener(this@AddProjectDetailsFragment)
        }
        // Shows any project the activity already holds as soon as the view appears.
        showDetails()
    }

    override fun showDetails() {
        try {
            // Only a non-null project with a non-empty name counts. Otherwise the label keeps its
            // layout text and isProjectChosen is left unchanged.
            if (AddInventoryActivity.project != null && AddInventoryActivity.project!!.projectName.isNotEmpty()) {
                requireView().apply {
                    findViewById<AppCompatTextView>(R.id.projectName).text = AddInventoryActivity.project!!.projectName
                    AddInventoryActivity.isProjectChosen = true
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onClick (v: View?) {
        when(v!!.id){
            R.id.createProject ->{
                Config.showDialogFragment(activity!!, CreateProjectDialog(),"createProjectDialogFragment")
            }

            R.id.projectName ->{
                if(Constant.projectList.isNotEmpty()) {
                    CategoriesBottomDialog.getInstance(CategoriesBottomDialog.PROJECTS)
                        .show(childFragmentManager, "")
                }
                else{
                    showSnackbar(activity!!,LanguageConst.NO_DATA_FOUND)
                }

            }
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky delivery means an event posted before register in onStart still arrives then, and
     * MAIN mode lets the handler touch views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onProjectCreatedEvent(event: ProjectOpsEvent) {
        // Acting only when removeStickyEvent returns non-null consumes the event once, so the next
        // onStart does not replay it. event.project must be non-null.
        if (EventBus.getDefault().removeStickyEvent(ProjectOpsEvent::class.java) != null){
            requireView().apply {
                findViewById<AppCompatTextView>(R.id.projectName).text = event.project!!.projectName
                AddInventoryActivity.project = event.project
                AddInventoryActivity.isProjectChosen = true
            }

        }
    }
}
