package com.caldatec.app.ui.activities.inventory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.caldatec.app.R
import com.caldatec.app.model.AppliedFilters
import com.caldatec.app.model.BusinessFilterEvent
import com.caldatec.app.model.DesignFilterEvent
import com.caldatec.app.model.ProductFilterEvent

import org.greenrobot.eventbus.EventBus

/**
 * Shows the applied filters by title. Removal is not done here: it is posted as a sticky
 * "Remove" filter event of the given type ("Business", "Design" or "Product"), and the screen
 * that owns the list removes the filter and reloads.
 */
class AppliedFiltersAdapter(private val list: MutableList<AppliedFilters>, private val context: Context, private val type: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_mentioned_people, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        viewHolder.title.text = list[position].title
        viewHolder.removeFilter.setOnClickListener {
            // A chip already being removed has no position and ignores the tap.
            if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val appliedFilter = list[viewHolder.adapterPosition]
            when (type) {
                "Business" -> EventBus.getDefault().postSticky(BusinessFilterEvent(appliedFilter, "Remove"))
                "Design" -> EventBus.getDefault().postSticky(DesignFilterEvent(appliedFilter, "Remove"))
                "Product" -> EventBus.getDefault().postSticky(ProductFilterEvent(appliedFilter, "Remove"))
            }
        }
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.user)
        val removeFilter = itemView.findViewById<ImageView>(R.id.removeTag)
    }
}
