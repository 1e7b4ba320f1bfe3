/*
 * Read-only dialog of a business's weekly hours. getInstance puts the hours string and a title
 * into the arguments. onViewCreated reads them back, sets the title and has HourModel turn the
 * hours string into entries, one list row each. Each row shows the localized day, a disabled check
 * box ticked when both times are present, and the from and to times.
 */
package com.caldatec.app.ui.dialogs.timing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.caldatec.app.R
import com.caldatec.app.model.HourModel
import com.caldatec.app.util.LanguageConst

/**
 * Read-only view of a business's weekly hours; BusinessHoursDialog is the one that edits them.
 */
class TimingDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_categories, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the dialog was not made through getInstance, and a missing
        // title leaves the text empty.
        view.findViewById<AppCompatTextView>(R.id.dialogTitle).text = requireArguments().getString("title")
        val optionItems = view.findViewById<RecyclerView>(R.id.optionItems)
        optionItems.layoutManager = LinearLayoutManager(requireContext())
        // The !! makes a missing hours argument throw here, before any row is built.
        optionItems.adapter = HourAdapter(HourModel().getHours(requireArguments().getString("hours")!!).toList())
    }

    // One layout_business_hour row per day; a day with both times is shown checked.
    private class HourAdapter(private val list: List<HourModel.BusinessHour>) : RecyclerView.Adapter<HourAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_business_hour, parent, false))
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.day.text = LanguageConst.convertDay(list[position].day)
            // A null or empty time counts as no time, so from "09:00" with to "" leaves the box
            // unticked.
            holder.day.isChecked = !list[position].from.isNullOrEmpty() && !list[position].to.isNullOrEmpty()
            // Disabled so the box only shows the state and cannot be toggled.
            holder.day.isEnabled = false
            holder.from.text = list[position].from
            holder.to.text = list[position].to
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val day: CheckBox = itemView.findViewById(R.id.day)
            val from: TextView = itemView.findViewById(R.id.from)
            val to: TextView = itemView.findViewById(R.id.to)
        }
    }

    companion object {
        /**
         * Arguments survive recreation of the fragment, so the dialog can rebuild its rows from
         * them.
         */
        fun getInstance(hours: String, title: String): TimingDialog {
            val timingDialog = TimingDialog()
            val bundle = Bundle()
            bundle.putString("hours", hours)
            bundle.putString("title", title)
            timingDialog.arguments = bundle
            return timingDialog
        }
    }
}
