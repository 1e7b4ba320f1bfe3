/*
 * Adapter for a bottom-sheet list of projects, where tapping a name picks that project. Each row
 * shows Project.projectName. A tap stores the project in AddInventoryActivity.project, posts a
 * sticky ProjectOpsEvent tagged "projectChosen" and dismisses the sheet passed in.
 */
package com.caldatec.app.ui.dialogs.categoriesDialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caldatec.app.R
import com.caldatec.app.model.Project
import com.caldatec.app.model.ProjectOpsEvent
import com.caldatec.app.ui.activities.addInventory.AddInventoryActivity
import org.greenrobot.eventbus.EventBus

public class ProjectListAdapter(private val list: List<Project>,
                                private val context: Context,
                                private val bottomSheetDialogFragment: BottomSheetDialogFragment)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.layout_custom_textview, parent, false)
        return ViewHolder(v)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        viewHolder.textView.text = list[position].projectName


        viewHolder.textView.setOnClickListener(View.OnClickListener {
            // The choice travels both through the static field and through the sticky event, so a
            // subscriber that registers after the sheet closes still receives it. The position
            // used is the one captured when this row was bound.
            AddInventoryActivity.project = list[position]
            EventBus.getDefault().postSticky(ProjectOpsEvent(list[position], null, "projectChosen"))
            bottomSheetDialogFragment.dismiss()
        })
    }

    /**
     * Holds the row's single TextView, looked up once per inflated row by the id textView.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView

        init {
            textView = itemView.findViewById(R.id.textView)
        }
    }

}
