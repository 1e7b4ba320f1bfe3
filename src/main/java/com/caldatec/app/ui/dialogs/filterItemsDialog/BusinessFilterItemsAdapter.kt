/*
 * Shows filter choices in a bottom sheet. When one is tapped, it posts a sticky
 * BusinessFilterEvent describing the choice and closes the sheet. The filterType string decides
 * how the untyped list is cast, sorted and labelled: "category", "subcategory" and "business_city"
 * rows are sorted by their lowercase English name, while "distance" rows keep the given order.
 * Labels and the posted display name use Arabic text when the "selectedLang" preference equals
 * "arabic", and English text otherwise. Every bind also logs an analytics event named after the
 * filter type.
 */
package com.caldatec.app.ui.dialogs.filterItemsDialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caldatec.app.R
import com.caldatec.app.firebase.FirebaseAnalyticsHelper
import com.caldatec.app.model.AppliedFilters
import com.caldatec.app.model.BusinessCategory
import com.caldatec.app.model.BusinessFilterEvent
import com.caldatec.app.model.BusinessSubCategory
import com.caldatec.app.model.FilterValue
import com.caldatec.app.util.Prefs

import org.greenrobot.eventbus.EventBus

/**
 * The list's elements must match filterType: BusinessCategory for "category", BusinessSubCategory
 * for "subcategory", and FilterValue for "distance" and "business_city". Any other filterType
 * binds no text and no listener.
 */
class BusinessFilterItemsAdapter(private val filterType:String, private val list: List<Any>, private val context: Context,private val bottomsheetDialogFragment : BottomSheetDialogFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val mInflater = LayoutInflater.from(context)
        val choiceView: View =
            mInflater.inflate(R.layout.layout_custom_textview, parent, false)
        return ViewHolder(choiceView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (filterType) {
            "category" -> {
                // Sorting runs on every bind, so position indexes the sorted copy and not the raw
                // list. For example, ["banks", "Apparel"] sorts to Apparel, banks, so position 0
                // shows "Apparel". Every English name must be non-null, even when Arabic labels
                // are shown.
                val filters = (list as List<BusinessCategory>).sortedBy { it.business_category_name!!.toLowerCase() }
                if (Prefs.getString("selectedLang") != "arabic")
                    (holder as ViewHolder).textView.text = filters[position].business_category_name!!.capitalize()
                else
                    (holder as ViewHolder).textView.text = filters[position].business_category_name_ar
                // The listener captures the sorted list and this position, so the event carries
                // the _id of the row the user saw. It is keyed "business_category", not the
                // filterType string.
                holder.textView.setOnClickListener {
                    // postSticky keeps the last event in EventBus, so a subscriber that registers
                    // after the sheet closes still receives the choice.
                    EventBus.getDefault().postSticky(
                        BusinessFilterEvent(
                            AppliedFilters(
                                "business_category",
                                filters[position]._id,
                                if (Prefs.getString("selectedLang") == "arabic")
                                    filters[position].business_category_name_ar
                                else
                                    filters[position].business_category_name
                            ), "Add"
                        )
                    )
                    // Dismissing after posting limits each opening of the sheet to one applied
                    // filter.
                    bottomsheetDialogFragment.dismiss()
                }
                // This is logged on each bind, not on tap, so scrolling back to a row logs it
                // again.
                FirebaseAnalyticsHelper.logEvent(context,"Filter_category","Filter_category","Business Screen")

            }
            "distance" -> {
                try {
                    // Distance values are shown in the order supplied. The event's value is
                    // valueEn rather than an id, and its key is the filterType itself.
                    val filters = (list as List<FilterValue>)

                    (holder as ViewHolder).textView.text =
                        if (Prefs.getString("selectedLang") == "arabic") filters[position].valueAr else filters[position].valueEn
                    holder.textView.setOnClickListener {
                        EventBus.getDefault().postSticky(
                            BusinessFilterEvent(
                                AppliedFilters(
                                    filterType,
                                    filters[position].valueEn,
                                    if (Prefs.getString("selectedLang") == "arabic")
                                        filters[position].valueAr
                                    else
                                        filters[position].valueEn
                                ), "Add"
                            )
                        )
                        bottomsheetDialogFragment.dismiss()
                    }
                    FirebaseAnalyticsHelper.logEvent(context,"Filter_distance","Filter_distance","Business Screen")

                } catch (e: Exception) {
                    // Exceptions in this branch, such as a ClassCastException when an element is
                    // not a FilterValue, are printed instead of propagating out of the bind.
                    e.printStackTrace()
                }
            }
            "business_city" -> {
                try {
                    // valueEn must be non-null to sort, even in Arabic mode. A null throws here
                    // and ends in the catch below, leaving the row without the label and listener
                    // set later in this branch.
                    val filters =
                        (list as List<FilterValue>).sortedBy { it.valueEn!!.toLowerCase() }

                    (holder as ViewHolder).textView.text =
                        if (Prefs.getString("selectedLang") == "arabic") filters[position].valueAr else filters[position].valueEn!!.capitalize()
                    // Unlike distance, the city event sends the FilterValue's _id as its value,
                    // keyed "business_city".
                    holder.textView.setOnClickListener {
                        EventBus.getDefault().postSticky(
                            BusinessFilterEvent(
                                AppliedFilters(
                                    filterType,
                                    filters[position]._id,
                                    if (Prefs.getString("selectedLang") == "arabic")
                                        filters[position].valueAr
                                    else
                                        filters[position].valueEn
                                ), "Add"
                            )
                        )
                        bottomsheetDialogFragment.dismiss()
                    }
                    FirebaseAnalyticsHelper.logEvent(context,"Filter_city","Filter_city","Business Screen")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "subcategory" -> {
                // This follows the category branch, sorting by lowercase English name with no try
                // block around it.
                val filters = (list as List<BusinessSubCategory>).sortedBy { it.business_subcategory_name!!.toLowerCase() }
                if (Prefs.getString("selectedLang") != "arabic")
                    (holder as ViewHolder).textView.text = filters[position].business_subcategory_name!!.capitalize()
                else
                    (holder as ViewHolder).textView.text = filters[position].business_subcategory_name_ar

                // The subcategory event is keyed "business_subcategory" and carries the _id of the
                // tapped row in the sorted list.
                holder.textView.setOnClickListener {
                    EventBus.getDefault().postSticky(
                        BusinessFilterEvent(
                            AppliedFilters(
                                "business_subcategory",
                                filters[position]._id,
                                if (Prefs.getString("selectedLang") == "arabic")
                                    filters[position].business_subcategory_name_ar
                                else
                                    filters[position].business_subcategory_name
                            ), "Add"
                        )
                    )
                    bottomsheetDialogFragment.dismiss()
                }
                FirebaseAnalyticsHelper.logEvent(context,"Filter_subcategory","Filter_subcategory","Business Screen")
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The TextView is looked up once per holder from layout_custom_textview. Each branch of
         * onBindViewHolder casts the holder to this type before using it.
         */
        val textView: TextView = itemView.findViewById(R.id.textView)
    }

}
