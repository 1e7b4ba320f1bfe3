/*
 * Shows a list of projects as cards in a RecyclerView. Position 0 is always drawn as an "add new
 * creation" tile, and every later position shows a project's name in the chosen language, a cover
 * image, an item count and an options menu. Tapping a card opens InventoryViewActivity for that
 * project, passing the user id read from the Room database at tap time. The options menu opens the
 * edit or delete dialog. Every tap the adapter handles is also logged to Firebase Analytics.
 */
package com.caldatec.app.ui.activities.parent.fragment.profile

import android.content.Intent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.firebase.FirebaseAnalyticsHelper
import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.model.Project
import com.caldatec.app.ui.activities.addInventory.AddInventoryActivity
import com.caldatec.app.ui.activities.inventoryView.InventoryViewActivity
import com.caldatec.app.ui.dialogs.createProject.CreateProjectDialog
import com.caldatec.app.ui.dialogs.deleteDialog.DeleteDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

/**
 * The Project at index 0 of list is never displayed or read, because that position is always taken
 * by the add tile, so the projects shown are list[1] onward.
 */
class ProjectsAdapter(
    val list: List<Project>,
    val activity: FragmentActivity
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only one layout and one holder type are used, so viewType is ignored. Each card layout holds
     * both the add tile and the project views, and binding switches between them by visibility.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutRes = R.layout.layout_project_card
        val inflatedView: View = LayoutInflater.from(activity).inflate(layoutRes, parent, false)
        return ViewHolder(inflatedView)
    }

    /**
     * The count includes the add-tile slot, so an empty list shows no cards at all, not even the
     * add tile.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are recycled between positions, so each branch sets the visibility of both
        // addNewItem and textViewOptions itself. The add tile hides the options button.
        if (position == 0) {
            (holder as ViewHolder).addNewItem.visibility = View.VISIBLE
            holder.textViewOptions.visibility = View.GONE
            holder.addInventoryTxt.text = LanguageConst.ADD_NEW_CREATION
            holder.addNewItem.setOnClickListener {
                val intent = Intent(activity, AddInventoryActivity::class.java)
                activity.startActivity(intent)
                FirebaseAnalyticsHelper.logEvent(activity, "Add_Creation", "Add_Creation", "Profile")
            }
        } else {
            // The language preference is read again on every bind. "arabic" shows projectNameAr
            // unchanged; any other value, including no value, shows projectName after
            // Config.capitalize.
            when (Prefs.getString("selectedLang")) {
                "arabic" -> {
                    (holder as ViewHolder).projectName.text = list[position].projectNameAr
                }
                else -> {
                    (holder as ViewHolder).projectName.text = Config.capitalize(list[position].projectName)
                }
            }
            holder.addNewItem.visibility = View.GONE
            // The cover is the first image of the first item, so it needs at least one item and
            // that item needs at least one image; otherwise the placeholder is shown.
            if (list[position].projectItems.isNotEmpty() && list[position].projectItems[0].itemImg.isNotEmpty()) {
                ImageLoadingHelper.loadImageWithBlurEffect(
                    activity,
                    holder.projectImage,
                    list[position].projectItems[0].itemImg[0]
                )
            } else {
                ImageLoadingHelper.loadDrawable(activity, holder.projectImage, R.drawable.placeholder)
            }
            // The count label picks singular or plural from the item count: 3 items gives "3 " +
            // CREATIONS, 1 item gives "1 " + CREATION, and 0 items hides the label.
            if (list[position].projectItems.isNotEmpty()) {
                holder.itemCount.visibility = View.VISIBLE
                if (list[position].projectItems.size > 1) {
                    holder.itemCount.text =
                        list[position].projectItems.size.toString() + " " + LanguageConst.CREATIONS
                } else {
                    holder.itemCount.text =
                        list[position].projectItems.size.toString() + " " + LanguageConst.CREATION
                }
            } else {
                holder.itemCount.visibility = View.GONE
            }

            // The listener captures the position given to this bind and reads list[position] when
            // tapped. The project goes into the intent under "project" and the "type" extra is
            // "projectView". The createdBy id is looked up in the Room database at tap time, not
            // at bind time.
            holder.projectLayout.setOnClickListener {
                val intent = Intent(activity, InventoryViewActivity::class.java)
                intent.putExtra("type", "projectView")
                intent.putExtra("project", list[position])
                intent.putExtra(
                    "createdBy",
                    CaldatecRoomDb.getAppDatabase(activity).caldatecRoomDao()
                        .getUserDetails()._id
                )
                activity.startActivity(intent)
                FirebaseAnalyticsHelper.logEvent(activity, "Project", "Project", "Profile")
            }
            holder.textViewOptions.visibility = View.VISIBLE
            // The popup is anchored to the options view. Its titles are replaced with
            // LanguageConst strings so they follow the app's language setting rather than the menu
            // resource text.
            holder.textViewOptions.setOnClickListener {
                // Create the PopupMenu
                val popupMenu = PopupMenu(activity, holder.textViewOptions)
                popupMenu.inflate(R.menu.menu_project)

                // Set the localized menu item titles

                val menuItemEdit = popupMenu.menu.findItem(R.id.menu_edit)
                menuItemEdit.title = LanguageConst.EDIT

                val menuItemDelete = popupMenu.menu.findItem(R.id.menu_delete)
                menuItemDelete.title = LanguageConst.DELETE

                // Set the click listener for the menu items
                popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                    when (item.itemId) {
                        // Returning true marks the menu click as handled; ids other than edit and
                        // delete return false.
                        R.id.menu_edit -> {
                            // The edit dialog is built from the project at this position, and the
                            // fragment tag is fixed, so showing it again reuses the same tag.
                            Config.showDialogFragment(
                                activity,
                                CreateProjectDialog().getInstance(list[position]),
                                "createProjectDialogFragment"
                            )
                            FirebaseAnalyticsHelper.logEvent(
                                activity,
                                "Edit_Project",
                                "Edit_Project",
                                "Profile"
                            )
                            return@setOnMenuItemClickListener true
                        }
                        R.id.menu_delete -> {
                            // The delete dialog is given the adapter position, the "deleteProject"
                            // mode string and the project's id, with null as the last argument.
                            Config.showDialogFragment(
                                activity,
                                DeleteDialog().getInstance(
                                    position,
                                    "deleteProject",
                                    list[position].projectId, null
                                ),
                                "deleteDialogFragment"
                            )
                            FirebaseAnalyticsHelper.logEvent(
                                activity,
                                "Delete_Project",
                                "Delete_Project",
                                "Profile"
                            )
                            return@setOnMenuItemClickListener true
                        }
                        else -> return@setOnMenuItemClickListener false
                    }
                }

                // Show the popup menu
                popupMenu.show()
            }
        }


    }

    /**
     * All child views are looked up once, when the holder is created, and onBindViewHolder only
     * changes their content and visibility.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //init the item view's
        val addNewItem: LinearLayout = itemView.findViewById(R.id.addNewItem)
        val projectName: TextView = itemView.findViewById(R.id.projectName)
        val projectLayout: CardView = itemView.findViewById(R.id.projectLayout)
        val textViewOptions: TextView = itemView.findViewById(R.id.textViewOptions)
        val projectImage: ImageView = itemView.findViewById(R.id.projectImage)
        val addInventoryTxt: TextView = itemView.findViewById(R.id.addInventoryTxt)
        val itemCount: TextView = itemView.findViewById(R.id.itemCount)

    }
}
