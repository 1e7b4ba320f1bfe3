/*
 * Lists tag strings as rows with a remove icon, and turns a tap on that icon into a sticky
 * RemoveInventoryTag event that holds the tag and its index. The list itself is never changed
 * here, so removing the entry and refreshing the adapter is left to whoever handles the event.
 */
package com.caldatec.app.ui.activities.addInventory.fragments.inventoryOtherDetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.caldatec.app.R
import com.caldatec.app.model.RemoveInventoryTag

import org.greenrobot.eventbus.EventBus

class TagsAdapter(private val list: MutableList<String>, private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Rows reuse the mentioned-people layout, so the tag text goes into that layout's view
        // with id user.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_mentioned_people, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        viewHolder.tag.text = list[position]
        viewHolder.removeTag.setOnClickListener {
            // The index is read at click time, so a row that moved after binding still reports its
            // current position. A row already being removed has none and ignores the tap.
            if (viewHolder.adapterPosition != RecyclerView.NO_POSITION)
                // A sticky post stays cached on the bus, so a subscriber that registers after the
                // tap still receives it.
                EventBus.getDefault().postSticky(RemoveInventoryTag(list[viewHolder.adapterPosition], viewHolder.adapterPosition))
        }
    }
    override fun getItemCount(): Int = list.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tag = itemView.findViewById<TextView>(R.id.user)
        val removeTag = itemView.findViewById<ImageView>(R.id.removeTag)
    }

}
