package com.caldatec.app.ui.dialogs.categoriesDialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caldatec.app.R
import com.caldatec.app.util.Prefs
import org.greenrobot.eventbus.EventBus

/**
 * One text row per option, as in ProjectListAdapter. Tapping a row posts the sticky event that
 * pick returns for it, then closes the sheet.
 */
open class OptionListAdapter<T>(private val list: List<T>,
                                private val context: Context,
                                private val bottomSheetDialogFragment: BottomSheetDialogFragment,
                                private val label: (T) -> String,
                                private val pick: (T) -> Any)
    : RecyclerView.Adapter<ProjectListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectListAdapter.ViewHolder {
        return ProjectListAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_custom_textview, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ProjectListAdapter.ViewHolder, position: Int) {
        holder.textView.text = label(list[position])
        holder.textView.setOnClickListener {
            EventBus.getDefault().postSticky(pick(list[position]))
            bottomSheetDialogFragment.dismiss()
        }
    }

    companion object {
        // The label in the selected language, as the subscribers show it.
        fun localized(en: String, ar: String): String = if (Prefs.getString("selectedLang") == "arabic") ar else en
    }
}
