/*
 * Hosts the projects tab for one creator. getInstance stores createdBy in the arguments, and
 * onViewCreated reads it back and asks the presenter to load. The presenter answers through
 * showProjects, showNoItem or noInternet, which toggle the shared noItem panel and the
 * projectItems list in the inflated layout. These callbacks must run while the fragment's view
 * exists, since requireView throws otherwise.
 */
package com.caldatec.app.ui.activities.businessDetails.fragment.projects

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldatec.app.R
import com.caldatec.app.model.Project
import com.caldatec.app.mvp.BaseMvpFragment
import com.caldatec.app.util.LanguageConst

class ProjectsFragment: BaseMvpFragment<ProjectsContract.View, ProjectsPresenter>(), ProjectsContract.View{


    override var presenter = ProjectsPresenter()

    /**
     * This stays empty until onViewCreated reads the argument. It is kept so that showProjects can
     * pass it on to ProjectAdapter.
     */
    private var createdBy = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {

            // A missing "createdBy" argument throws here. Loading starts only when arguments are
            // present, so a fragment not created through getInstance never loads.
            createdBy = it.getString("createdBy")?:throw NullPointerException()
            presenter.loadProjects(context?:throw NullPointerException(), createdBy)

        }
    }

    companion object{

        /**
         * This is the only shown way to supply createdBy, which onViewCreated requires.
         */
        fun getInstance(createdBy: String): ProjectsFragment{

            val bundle = Bundle()
            bundle.putString("createdBy", createdBy)

            val fragment = ProjectsFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_business_projects, container, false)
    }

    override fun showProjects(projects: MutableList<Project>) {

        // An empty list goes to the empty state. The presenter has already dropped projects that
        // have no items, so a creator whose projects are all empty sees "no project".
        if(projects.isNotEmpty()) {

            // The panel is hidden in case an earlier callback showed it.
            requireView().findViewById<View>(R.id.noItem).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.projectItems).layoutManager =
                LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.projectItems).adapter =
                ProjectAdapter(context?:throw NullPointerException(), projects, createdBy )
            requireView().findViewById<RecyclerView>(R.id.projectItems).isNestedScrollingEnabled = false

        } else {

            showNoItem()

        }

    }

    override fun showNoItem() {

        requireView().findViewById<View>(R.id.noItem).visibility = View.VISIBLE

        requireView().findViewById<AppCompatTextView>(R.id.noItemMsg).text = LanguageConst.NO_PROJECT

    }

    override fun noInternet() {

        // Reuses the empty-state panel but swaps its image and message for the offline variant.
        requireView().findViewById<View>(R.id.noItem).visibility = View.VISIBLE

        requireView().findViewById<AppCompatImageView>(R.id.noItemImage).setImageDrawable(ContextCompat.getDrawable(context?:throw NullPointerException(), R.drawable.ic_no_internet))
        requireView().findViewById<AppCompatTextView>(R.id.noItemMsg).text = LanguageConst.NO_NETWORK

    }

}
