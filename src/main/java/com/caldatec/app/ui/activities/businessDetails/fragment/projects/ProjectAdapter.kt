/*
 * Renders each project as a card with a nested image grid and a title, and tapping either one
 * opens InventoryViewActivity for that project. Each bind gathers the first image of every project
 * item, builds a fresh ImageAdapter with a span count based on how many images were found, picks
 * the title from the stored language preference, and replaces the grid's touch listener.
 */
package com.caldatec.app.ui.activities.businessDetails.fragment.projects

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.caldatec.app.R
import com.caldatec.app.helper.RecyclerItemClickListener
import com.caldatec.app.model.Project
import com.caldatec.app.ui.activities.inventoryView.InventoryViewActivity
import com.caldatec.app.util.Prefs

class ProjectAdapter(private val context: Context, private val projects: MutableList<Project>,
                     private val createdBy:String): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_project, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return projects.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val images = mutableListOf<String>()

        // The first image of each item is collected. An item whose itemImg list is empty throws an
        // out-of-bounds exception that is caught, so that item is skipped: four items with one
        // empty list give three images. When there are no items, the range 0..-1 is empty.
        for(i in 0..projects[position].projectItems.size-1){

            try {
                images.add(projects[position].projectItems[i].itemImg[0])
            } catch (e: Exception){
                e.printStackTrace()
            }

        }
        // Two columns are used when there are at least two images; a single image gets one
        // full-width column.
        val spanCount = if (images.size > 1){2} else {1}

        (holder as ViewHolder).imageItems.layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        // The total project item count is passed instead of images.size, so the "+n" overlay also
        // counts items that have no image.
        holder.imageItems.adapter = ImageAdapter(context, images, projects.get(
            holder.adapterPosition).projectItems.size)
        holder.imageItems.isNestedScrollingEnabled = false

        when {

            // Both branches prefer the trimmed description and fall back to the name when the
            // description is blank. The Arabic fields are used only when the "selectedLang"
            // preference equals "arabic".
            Prefs.getString("selectedLang") == "arabic" -> {

                if (projects.get(position).projectDescriptionAr!!.trim().isNotEmpty()){

                    holder.projectName.text = projects.get(position).projectDescriptionAr!!.trim()

                } else{

                    holder.projectName.text = projects.get(position).projectNameAr

                }

            }

            else -> {

                if (projects.get(position).projectDescription!!.trim().isNotEmpty()){

                    holder.projectName.text = projects.get(position).projectDescription!!.trim()

                } else{

                    holder.projectName.text = projects.get(position).projectName

                }
            }

        }

        // Any image tap opens the whole project rather than a single image, and pos is not used.
        // The listener of the project this row showed before is taken off first.
        holder.imageTap?.let { holder.imageItems.removeOnItemTouchListener(it) }
        holder.imageTap = RecyclerItemClickListener(context, holder.imageItems,
            object : RecyclerItemClickListener.OnItemClickListener{
                override fun onLongItemClick(view: View?, position: Int) {
                }

                override fun onItemClick(view: View?, pos: Int) {

                    val intent = Intent(context, InventoryViewActivity::class.java)
                    intent.putExtra("type", "projectView")
                    // The Project goes through putExtra, so it must be Parcelable or Serializable.
                    intent.putExtra("project", projects.get(position))
                    intent.putExtra("createdBy", createdBy)
                    context.startActivity(intent)

                }


            })
        // The listener is added only after the previous one has been removed, so each grid holds
        // at most one listener from this adapter.
        holder.imageItems.addOnItemTouchListener(holder.imageTap!!)

        // A tap on the title builds the same intent, with the same three extras, as a tap on an
        // image.
        holder.projectName.setOnClickListener {
            val intent = Intent(context, InventoryViewActivity::class.java)
            intent.putExtra("type", "projectView")
            intent.putExtra("project", projects.get(position))
            intent.putExtra("createdBy", createdBy)
            context.startActivity(intent)
        }

    }

    /**
     * projectLayout is looked up but not referenced in this adapter. imageTap is the image grid's
     * tap listener for the project last bound.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        val imageItems = itemView.findViewById(R.id.imageItems) as RecyclerView

        val projectName = itemView.findViewById(R.id.projectName) as TextView
        val projectLayout = itemView.findViewById(R.id.projectLayout) as View
        var imageTap: RecyclerView.OnItemTouchListener? = null

    }
}
