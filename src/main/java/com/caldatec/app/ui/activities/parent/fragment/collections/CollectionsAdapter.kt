/*
 * Binds a list of Collection entries to a RecyclerView, one layout_collection row per entry.
 * Binding fills in the name, a blurred cover or a placeholder, and an item-count label. It also
 * wires two click paths. The options text opens a popup menu whose edit and delete choices show
 * dialog fragments through Config. The row itself starts InventoryViewActivity with that
 * collection. Each action then logs a Firebase Analytics event after its dialog or activity is
 * launched.
 */
package com.caldatec.app.ui.activities.parent.fragment.collections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.caldatec.app.R
import com.caldatec.app.firebase.FirebaseAnalyticsHelper
import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.model.Collection
import com.caldatec.app.ui.activities.inventoryView.InventoryViewActivity
import com.caldatec.app.ui.dialogs.createCollection.CreateCollectionDialog
import com.caldatec.app.ui.dialogs.deleteDialog.DeleteDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.LanguageConst

import android.content.Intent

/**
 * Rows map one-to-one to list entries, which are read by position both at bind time and inside the
 * click listeners. activity is the context for inflation, popups, dialogs, image loading and
 * navigation.
 */
class CollectionsAdapter(
    private val list: List<Collection>,
    private val activity: FragmentActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Looks up the row's child views once per inflated row so that rebinding a recycled row does
     * no further view searches.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewOptions: TextView = itemView.findViewById(R.id.textViewOptions)
        val collection: RelativeLayout = itemView.findViewById(R.id.collection)
        val collectionName: TextView = itemView.findViewById(R.id.collectionName)
        val collectionCover: ImageView = itemView.findViewById(R.id.collectionCover)
        val itemCount: TextView = itemView.findViewById(R.id.itemCount)

    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(activity)
                .inflate(R.layout.layout_collection, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds only this ViewHolder type.
        val viewHolder = holder as ViewHolder
        // Setting the listener on every bind replaces the one left by whatever row this recycled
        // holder showed before.
        viewHolder.textViewOptions.setOnClickListener {
            val popupMenu = PopupMenu(activity, holder.textViewOptions)
            popupMenu.inflate(R.menu.menu_collection_items)
            // Titles are replaced at runtime with LanguageConst strings, overriding whatever text
            // the menu resource declares.
            popupMenu.menu.findItem(R.id.menu_edit).title = LanguageConst.EDIT
            popupMenu.menu.findItem(R.id.menu_delete).title = LanguageConst.DELETE
            popupMenu.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_edit -> {
                        // Passes the mode string collectionEdit, the bound Collection and its
                        // position, so the dialog opens on this entry.
                        Config.showDialogFragment(
                            activity,
                            CreateCollectionDialog.getInstance(
                                "collectionEdit",
                                list[position], position, null, ""
                            ), "createCollectionDialogFragment"
                        )
                        FirebaseAnalyticsHelper.logEvent(
                            activity,
                            "Collection_Edit",
                            "Collection_Edit",
                            "Collection"
                        )
                        // Returning true marks the menu click as handled.
                        true
                    }
                    R.id.menu_delete -> {
                        // The delete dialog gets the position, the deleteCollection mode and only
                        // the collectionId rather than the whole Collection.
                        Config.showDialogFragment(
                            activity, DeleteDialog().getInstance(
                                position, "deleteCollection",
                                list[position].collectionId, null
                            ), "deleteDialogFragment"
                        )
                        FirebaseAnalyticsHelper.logEvent(
                            activity,
                            "Collection_Delete",
                            "Collection_Delete",
                            "Collection"
                        )
                        true
                    }
                    else -> false
                }
            }
            popupMenu.show()
        }
        viewHolder.collectionName.text = Config.capitalize(list[position].collectionName)

        try {
            // The first image of the first item is the cover. The placeholder is shown when
            // collectionItems is null or that item has no images.
            if (list[position].collectionItems != null && list[position].collectionItems!![0].itemImg.isNotEmpty()) {
                ImageLoadingHelper.loadImageWithBlurEffect(
                    activity, holder.collectionCover,
                    list[position].collectionItems!![0].itemImg[0]
                )
            } else {
                ImageLoadingHelper.loadDrawable(activity, viewHolder.collectionCover, R.drawable.placeholder)
            }
        } catch (exception: Exception) {
            // An empty collectionItems list throws on index 0 and lands here, as does any loader
            // failure, so the placeholder is set directly.
            viewHolder.collectionCover.setImageDrawable(
                ContextCompat.getDrawable(
                    activity, R.drawable.placeholder
                )
            )
            exception.printStackTrace()
        }

        // The label shows only when there is at least one item. GONE both frees its space and
        // clears text left by a recycled row.
        if (list[position].collectionItems != null && list[position].collectionItems!!.isNotEmpty()) {
            viewHolder.itemCount.visibility = View.VISIBLE
            // The plural wording uses IDEAS and a single item uses ITEM. For example, 3 items
            // gives "3 " plus IDEAS, while 1 gives "1 " plus ITEM.
            if (list[position].collectionItems!!.size > 1)
                viewHolder.itemCount.text =
                    list[position].collectionItems!!.size.toString() + " ${LanguageConst.IDEAS}"
            else
                viewHolder.itemCount.text =
                    list[position].collectionItems!!.size.toString() + " ${LanguageConst.ITEM}"
        } else
            viewHolder.itemCount.visibility = View.GONE
        viewHolder.collection.setOnClickListener {
            val intent = Intent(activity, InventoryViewActivity::class.java)
            intent.putExtra("type", "collectionView")
            // Collection is Serializable, so the row goes along as a Serializable extra.
            intent.putExtra("collection", list[position])
            activity.startActivity(intent)
            // The event is logged after startActivity, so it records the tap even though the new
            // screen opens asynchronously.
            FirebaseAnalyticsHelper.logEvent(
                activity,
                "Collection_Item",
                "Collection_Item",
                "Collection"
            )
        }
    }
}
