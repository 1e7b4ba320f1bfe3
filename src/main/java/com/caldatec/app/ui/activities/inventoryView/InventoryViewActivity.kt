/*
 * Shows the inventory of either a collection or a project, chosen by the "type" intent extra, with
 * a title, an optional description and a two-column grid. While the screen is started, sticky
 * EventBus events arrive on the main thread. Removing a project item edits the shared
 * Constant.projectList and redraws the grid. An edit or a collection removal makes the screen
 * signal and close.
 */
package com.caldatec.app.ui.activities.inventoryView

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.helper.ToolbarHelper
import com.caldatec.app.model.Collection
import com.caldatec.app.model.CollectionInventoryOps
import com.caldatec.app.model.InventoryOpsEvent
import com.caldatec.app.model.Project
import com.caldatec.app.model.ProjectOpsEvent
import com.caldatec.app.mvp.BaseMvpActivity
import com.caldatec.app.ui.activities.addInventory.AddInventoryActivity
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.Prefs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InventoryViewActivity :
    BaseMvpActivity<InventoryViewContract.View, InventoryViewPresenter>(),
    InventoryViewContract.View {
    /**
     * Only one of collection and project is assigned, depending on the view type; code that reads
     * project assumes project mode.
     */
    private lateinit var collection: Collection
    private lateinit var project: Project
    private var createdBy: String = ""

    override var presenter: InventoryViewPresenter = InventoryViewPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collection_view)
        if (intent != null) {
            // A missing or unknown type matches neither branch, so no title or list is set.
            when (intent.getStringExtra("type")) {
                COLLECTION_VIEW -> {
                    collection = intent.getSerializableExtra("collection") as Collection
                    ToolbarHelper.setToolbar(this, Config.capitalize(collection.collectionName), true)
                    // The description view is shown only for a non-empty description and is hidden
                    // otherwise.
                    if (collection.collectionDesc.isNotEmpty()) {
                        findViewById<AppCompatTextView>(R.id.collectionDesc).visibility =
                            VISIBLE
                        findViewById<AppCompatTextView>(R.id.collectionDesc).text =
                            collection.collectionDesc
                    } else {
                        findViewById<AppCompatTextView>(R.id.collectionDesc).visibility = GONE
                    }
                    showCollectionDetails(collection)
                }
                PROJECT_VIEW -> {
                    // Project mode requires the "createdBy" extra; without it the non-null
                    // assertion throws.
                    createdBy = intent.getStringExtra("createdBy")!!
                    project = intent.getSerializableExtra("project") as Project
                    // In Arabic mode the Arabic name and description are used, and the name is not
                    // capitalized.
                    if (Prefs.getString("selectedLang") == "arabic") {
                        if (project.projectDescriptionAr.isNotEmpty()) {
                            findViewById<AppCompatTextView>(R.id.collectionDesc).visibility =
                                VISIBLE
                            findViewById<AppCompatTextView>(R.id.collectionDesc).text =
                                project.projectDescriptionAr
                        }
                        ToolbarHelper.setToolbar(this, project.projectNameAr, true)
                    } else {
                        ToolbarHelper.setToolbar(this, Config.capitalize(project.projectName), true)
                        if (project.projectDescription.isNotEmpty()) {
                            findViewById<AppCompatTextView>(R.id.collectionDesc).visibility =
                                VISIBLE
                            findViewById<AppCompatTextView>(R.id.collectionDesc).text =
                                project.projectDescription
                        }

                    }
                    showProjectItems(project, createdBy)
                    // Only projects whose type is exactly "Personal" show the private label.
                    if (project.projectType == "Personal") {
                        findViewById<AppCompatTextView>(R.id.isPrivate).visibility = VISIBLE
                    }
                }
            }
        }
    }

    /*
    *  ============================================================================================
    *  @desc Show collection details and related inventory items
    *  ============================================================================================
    * */
    override fun showCollectionDetails(collection: Collection) {
        // A null or empty item list shows the empty-state view and leaves the grid without an
        // adapter.
        if (collection.collectionItems.isNullOrEmpty()) {
            findViewById<View>(R.id.noItem).visibility = VISIBLE
        } else {
            findViewById<View>(R.id.noItem).visibility = GONE
            findViewById<RecyclerView>(R.id.collectionViewList).layoutManager =
                GridLayoutManager(this, 2)
            val collectionAdapter =
                CollectionViewAdapter(collection.collectionId, collection.collectionItems, this)
            findViewById<RecyclerView>(R.id.collectionViewList).adapter = collectionAdapter
        }
    }

    /*
    *  ============================================================================================
    *  @desc Show project details and related inventory items
    *  ============================================================================================
    * */
    override fun showProjectItems(project: Project, createdBy: String) {
        // An empty project hides the grid and shows the empty state. It also shows an add button
        // that opens AddInventoryActivity and closes this screen.
        if (project.projectItems.isEmpty()) {
            findViewById<RecyclerView>(R.id.collectionViewList).visibility = GONE
            findViewById<View>(R.id.noItem).visibility = VISIBLE
            findViewById<FloatingActionButton>(R.id.addCreation).visibility = VISIBLE
            findViewById<FloatingActionButton>(R.id.addCreation).setOnClickListener {
                startActivity(Intent(this, AddInventoryActivity::class.java))
                finish()
            }
        } else {
            // With items present, the add button and empty state are hidden and a new adapter is
            // built for the grid.
            findViewById<FloatingActionButton>(R.id.addCreation).visibility = GONE
            findViewById<View>(R.id.noItem).visibility = GONE
            findViewById<RecyclerView>(R.id.collectionViewList).visibility = VISIBLE
            findViewById<RecyclerView>(R.id.collectionViewList).layoutManager =
                GridLayoutManager(this, 2)
            val projectViewAdapter =
                ProjectViewAdapter(project, this, createdBy)
            findViewById<RecyclerView>(R.id.collectionViewList).adapter = projectViewAdapter
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart delivers any sticky event posted while the screen was stopped.
        // Each start must be paired with the unregister in onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onInventoryUpdatedEvent(event: InventoryOpsEvent) {
        // removeStickyEvent returns null when the event was already removed, so a repeat delivery
        // does nothing.
        when (EventBus.getDefault().removeStickyEvent(InventoryOpsEvent::class.java)) {
            null -> {
            }
            else -> {
                when (event.opType) {
                    "inventoryRemove" -> {
                        // The loop finds the shared entry with the same projectId and removes the
                        // item at event.pos. It then repoints project to that entry, reloads
                        // createdBy from the local user record and rebuilds the grid. For example,
                        // removing position 1 from three items leaves two; removing the last item
                        // shows the empty state.
                        for (i in 0 until Constant.projectList.size) {
                            if (Constant.projectList[i].projectId == project.projectId) {
                                Constant.projectList[i].projectItems.removeAt(event.pos)
                                project = Constant.projectList[i]
                                createdBy = CaldatecRoomDb.getAppDatabase(this).caldatecRoomDao()
                                    .getUserDetails()._id
                                showProjectItems(project, createdBy)
                            }
                        }
                    }
                    "inventoryEdit" -> {
                        // An edit is not redrawn here: a sticky ProjectOpsEvent is posted for the
                        // next subscriber and this screen closes.
                        EventBus.getDefault()
                            .postSticky(ProjectOpsEvent(null, null, "inventoryEdit"))
                        finish()
                    }
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCollectionInventoryRemovedEvent(event: CollectionInventoryOps) {
        when (EventBus.getDefault().removeStickyEvent(CollectionInventoryOps::class.java)) {
            null -> {
            }
            else -> {
                // A collection removal sets the shared modified flag and closes the screen instead
                // of redrawing.
                Constant.isCollectionModified = true
                finish()
            }
        }
    }

    companion object {
        /**
         * These are the accepted values of the "type" intent extra.
         */
        const val COLLECTION_VIEW = "collectionView"
        const val PROJECT_VIEW = "projectView"
    }
}
