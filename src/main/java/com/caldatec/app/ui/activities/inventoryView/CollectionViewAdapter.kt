/*
 * Displays one collection's inventory items as cards, each showing a localized title and the first
 * image loaded with a blur effect. Tapping a card opens a full-screen viewer with the whole list
 * and the tapped index. The options icon opens a popup menu whose delete entry starts a delete
 * dialog carrying the position, item id and collection id.
 */
package com.caldatec.app.ui.activities.inventoryView

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.caldatec.app.R
import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.model.ProjectInventory
import com.caldatec.app.ui.activities.fullScreenView.FullScreenViewActivity
import com.caldatec.app.ui.dialogs.deleteDialog.DeleteDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs
import java.io.Serializable

/**
 * collectionId is passed only to the delete dialog; context hosts the popup menu, the dialog and
 * the activity launch.
 */
class CollectionViewAdapter(
    private val collectionId: String,
    private val list: List<ProjectInventory>,
    private val context: FragmentActivity
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with parent and false gives the card its grid layout params while leaving
        // attachment to the RecyclerView.
        val view =
            LayoutInflater.from(context.baseContext)
                .inflate(R.layout.layout_inventory_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        // A fresh popup is built on every tap, anchored to the options icon.
        viewHolder.textViewOptions.visibility = View.VISIBLE
        viewHolder.textViewOptions.setOnClickListener {
            val popup = PopupMenu(context, viewHolder.textViewOptions)
            popup.inflate(R.menu.menu_project)
            // The shared project menu is reused: delete is relabelled with the remove text and
            // edit is hidden.
            val deleteItem = popup.menu.findItem(R.id.menu_delete)
            deleteItem.title = LanguageConst.REMOVE
            val editItem = popup.menu.findItem(R.id.menu_edit)
            editItem.isVisible = false
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_delete -> {
                        // The dialog receives the bound position, the operation key
                        // "deleteCollectionInventory", the item id and the owning collection id.
                        Config.showDialogFragment(
                            context,
                            DeleteDialog().getInstance(
                                position,
                                "deleteCollectionInventory",
                                list[position].id,
                                collectionId
                            ),
                            "deleteDialogFragment"
                        )
                        // Returning true marks the delete click as consumed; any other id returns
                        // false.
                        true
                    }
                    else -> false
                }
            }
            popup.show()
        }
        // The Arabic name is used only when the stored language preference is exactly "arabic";
        // otherwise the default name is shown.
        if (Prefs.getString("selectedLang") == "arabic") {
            viewHolder.inventoryTitle.text = list[position].itemNameAr
        } else {
            viewHolder.inventoryTitle.text = list[position].itemName
        }
        // Only the first image is loaded, and no load is requested when the item has no images.
        if ((list[position].itemImg).isNotEmpty()) {
            ImageLoadingHelper.loadImageWithBlurEffect(
                context,
                viewHolder.inventoryImage,
                list[position].itemImg[0]
            )
        }

        viewHolder.collectionViewItem.setOnClickListener {
            val intent = Intent(context, FullScreenViewActivity::class.java)
            // The entire list and the tapped index are passed so the viewer can open at that item.
            intent.putExtra("projectInventory", list as Serializable)
            intent.putExtra("pos", position)
            context.startActivity(intent)
        }
    }

    /**
     * The four views are looked up once, when the holder is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val collectionViewItem: CardView = itemView.findViewById(R.id.inventoryViewItem)
        val inventoryImage: ImageView = itemView.findViewById(R.id.inventoryImage)
        val textViewOptions: ImageView = itemView.findViewById(R.id.menuOption)
        val inventoryTitle: TextView = itemView.findViewById(R.id.inventoryTitle)
    }
}
