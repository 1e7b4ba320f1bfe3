/*
 * Lists strings as removable chips in the layout_mentioned_people row, reusing
 * TagsAdapter.ViewHolder with its tag and removeTag views. The adapter never changes its own list;
 * a listener of RemoveMentionedUser has to do that and notify the adapter.
 */
package com.caldatec.app.ui.activities.addInventory.fragments.inventoryOtherDetails

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.caldatec.app.R
import com.caldatec.app.model.RemoveMentionedUser

import org.greenrobot.eventbus.EventBus

/**
 * Shows mentioned user ids as chips, the same row as TagsAdapter. Removal is announced over
 * EventBus as a sticky event.
 */
class MentionedPeopleAdapter(private val list: MutableList<String>, private val context: Context) : RecyclerView.Adapter<TagsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagsAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_mentioned_people, parent, false)
        return TagsAdapter.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: TagsAdapter.ViewHolder, position: Int) {
        holder.tag.text = list[position]
        holder.removeTag.setOnClickListener {
            // The position is read at tap time, so a row shifted by earlier removals reports its
            // current index. A row that is mid-removal has NO_POSITION and posts nothing.
            if (holder.adapterPosition != RecyclerView.NO_POSITION)
                // A sticky event stays stored in EventBus after delivery, so a subscriber that
                // registers later still receives it.
                EventBus.getDefault().postSticky(RemoveMentionedUser(list[holder.adapterPosition], holder.adapterPosition))
        }
    }
    override fun getItemCount(): Int = list.size
}
