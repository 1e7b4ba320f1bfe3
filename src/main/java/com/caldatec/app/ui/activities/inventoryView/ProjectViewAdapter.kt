/*
 * Binds each item of one project's projectItems list to a card row inflated from
 * layout_inventory_view. Each row shows the item's Arabic or English name, depending on the stored
 * selectedLang preference, and the first of its images through the blur loader. When the user is
 * logged in and the stored user's _id equals createdBy, the row gets a popup menu. Its edit entry
 * opens AddInventoryActivity with the project and the row position, and its delete entry shows a
 * DeleteDialog for the item's itemId. Tapping the card opens FullScreenViewActivity with the whole
 * item list and the tapped position.
 */
package com.caldatec.app.ui.activities.inventoryView

import android.content.Intent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.model.Project
import com.caldatec.app.ui.activities.addInventory.AddInventoryActivity
import com.caldatec.app.ui.activities.fullScreenView.FullScreenViewActivity
import com.caldatec.app.ui.dialogs.deleteDialog.DeleteDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs


/**
 * project supplies the rows, and createdBy is compared with the locally stored user's _id on each
 * bind to decide whether the row gets the edit/delete menu.
 */
class ProjectViewAdapter(
    private val project: Project,
    private val fragmentActivity: FragmentActivity,
    private val createdBy: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every row uses the same layout, so viewType is ignored; attachToRoot is false because the
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(fragmentActivity).inflate(
                R.layout.layout_inventory_view,
                parent,
                false
            )
        return ViewHolder(view)
    }

    /**
     * One row per entry of projectItems; the size is read on each call, so changes to the list
     * appear only once the adapter is notified.
     */
    override fun getItemCount(): Int {
        return project.projectItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the project's creator gets the edit/delete menu
        if (Prefs.getBoolean("isLoggedIn") && createdBy == CaldatecRoomDb.getAppDatabase(fragmentActivity).caldatecRoomDao().getUserDetails()._id) {
            (holder as ViewHolder).menuOption.visibility = View.VISIBLE
            // The listener captures this bind's position, and a later passing bind of the same
            // holder replaces it.
            holder.menuOption.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The popup is anchored to this row's menu icon.
                    val popupMenu = PopupMenu(fragmentActivity, holder.menuOption)
                    popupMenu.inflate(R.menu.menu_project)
                    // The titles are set from LanguageConst at runtime, overriding whatever the
                    // menu resource holds.
                    popupMenu.menu.findItem(R.id.menu_edit).title =
                        LanguageConst.EDIT
                    popupMenu.menu.findItem(R.id.menu_delete).title =
                        LanguageConst.DELETE
                    popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                        override fun onMenuItemClick(item: MenuItem?): Boolean {
                            // Returning true marks the click as handled; a null item or any other
                            // id falls to false.
                            return when (item?.itemId) {
                                R.id.menu_edit -> {
                                    val intent =
                                        Intent(fragmentActivity, AddInventoryActivity::class.java)
                                    // The editor receives the whole project plus this item's index
                                    // within projectItems.
                                    intent.putExtra("project", project)
                                    intent.putExtra("inventoryPos", position)
                                    fragmentActivity.startActivity(intent)
                                    true
                                }
                                R.id.menu_delete -> {
                                    // The dialog gets the row position, the action key
                                    // "deleteInventory" and the item's itemId, with null as the
                                    // last argument for this action.
                                    Config.showDialogFragment(
                                        fragmentActivity,
                                        DeleteDialog().getInstance(
                                            position,
                                            "deleteInventory",
                                            project.projectItems.get(position).itemId,
                                            null
                                        ), "deleteDialogFragment"
                                    )
                                    true
                                }
                                else -> {
                                    false
                                }
                            }
                        }
                    })
                    popupMenu.show()
                }
            })
        }
        // Any selectedLang other than "arabic", including none stored, falls back to the English
        // itemName.
        if (Prefs.getString("selectedLang") == "arabic") {
            (holder as ViewHolder).inventoryTitle.text =
                project.projectItems.get(position).itemNameAr
        } else {
            (holder as ViewHolder).inventoryTitle.text =
                project.projectItems.get(position).itemName
        }
        // An empty itemImg list clears the picture a reused row still shows. Otherwise only the
        // first image is shown, with the blur effect.
        if (project.projectItems.get(position).itemImg.isNotEmpty()) {
            ImageLoadingHelper.loadImageWithBlurEffect(
                fragmentActivity,
                holder.inventoryImage,
                project.projectItems.get(position).itemImg.get(0)
            )
        } else
            Glide.with(fragmentActivity).clear(holder.inventoryImage)

        // Set on every bind, whoever created the project, so any user can open the full-screen
        // view.
        holder.inventoryViewItem.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(fragmentActivity, FullScreenViewActivity::class.java)
                // The whole list is passed rather than this item alone, with pos giving the index
                // to start from.
                intent.putExtra(
                    "projectInventory",
                    project.projectItems
                )
                intent.putExtra("pos", position)
                fragmentActivity.startActivity(intent)
            }
        })
    }

    /**
     * Looks up the four row views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val menuOption: ImageView = itemView.findViewById(R.id.menuOption)
        val inventoryTitle: TextView = itemView.findViewById(R.id.inventoryTitle)
        val inventoryImage: ImageView = itemView.findViewById(R.id.inventoryImage)
        val inventoryViewItem: CardView = itemView.findViewById(R.id.inventoryViewItem)
    }
}
