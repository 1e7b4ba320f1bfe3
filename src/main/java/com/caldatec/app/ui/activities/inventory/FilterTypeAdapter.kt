/*
 * Shows a row of filter-type labels. Position 0 is a header: it has a filter icon on the left, no
 * background and no click action. Every other position shows a down arrow and opens a
 * FilterItemsDialog for that filter when tapped. Before opening the dialog, a tap checks for a
 * network connection. For a "subcategory" filter, it also checks whether the matching subcategory
 * list in Constant is empty, and if so shows a snackbar instead of the dialog. `filterCategory`
 * "businessFilter" selects the business lists and category key; any other value selects the
 * inventory ones.
 */
package com.caldatec.app.ui.activities.inventory

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.caldatec.app.R
import com.caldatec.app.customView.CustomSnackbar
import com.caldatec.app.customView.CustomToast
import com.caldatec.app.model.AppliedFilters
import com.caldatec.app.model.Filter
import com.caldatec.app.ui.dialogs.filterItemsDialog.FilterItemsDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

class FilterTypeAdapter(
    private val filterList: List<Filter>,
    private val filterCategory: String,
    private val activity: Activity,
    private val fragmentManager: FragmentManager,
    private var appliedFilter: List<AppliedFilters>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.layout_filter_type, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header row differs only in its icon placement and background; its text is bound the
        // same way as the other rows below.
        if (position == 0) {
            (holder as ViewHolder).filterType.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(activity, R.drawable.ic_filter),
                null,
                null,
                null
            )
            holder.filterType.background = null
        } else {
            (holder as ViewHolder).filterType.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(activity, R.drawable.ic_down),
                null
            )
        }
        // When the "selectedLang" pref is "arabic", the Arabic name is shown. Otherwise each
        // space-separated word of the name is capitalized, so "item category" becomes "Item
        // Category".
        when (Prefs.getString("selectedLang")) {
            "arabic" -> holder.filterType.text =
                filterList[position].filterNameAr

            else -> holder.filterType.text =
                filterList[position].filterName.split(' ')
                    .joinToString(" ") { word -> word.capitalize() }
        }
        // No listener is attached to the header, so tapping it does nothing.
        if (position != 0) {
            holder.filterType.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (Config.checkInternetConnection(activity)) {
                        when (filterCategory) {
                            "businessFilter" -> {
                                // `holder.adapterPosition` is read at click time, so the filter
                                // looked up is the one the row currently shows. An empty
                                // subcategory list blocks the dialog only for the "subcategory"
                                // filter.
                                if (filterList[holder.adapterPosition].filterName == "subcategory" && Constant.businessSubCategoryList.isEmpty()) {
                                    // If a business category filter is already applied, the
                                    // subcategory list is empty because that category has none, so
                                    // NO_ITEM is shown. Otherwise the user is told to select a
                                    // category first.
                                    if (appliedFilter.any { e -> e.filterName == "business_category" }) {
                                        CustomSnackbar.make(LanguageConst.NO_ITEM, activity)
                                    } else {
                                        CustomSnackbar.make(
                                            LanguageConst.NO_CATEGORY_SELECTED,
                                            activity
                                        )
                                    }
                                } else {
                                    // The dialog gets the tapped filter and the category, so it
                                    // can load that filter's options. It is shown with an empty
                                    // tag.
                                    FilterItemsDialog().getInstance(
                                        filterList[holder.adapterPosition],
                                        filterCategory
                                    )
                                        .show(fragmentManager, "")
                                }
                            }
                            else -> {
                                // This mirrors the business branch, but uses the inventory
                                // subcategory list and the "item_category" filter name.
                                if (filterList[holder.adapterPosition].filterName == "subcategory" && Constant.inventorySubcategory.isEmpty()) {
                                    if (appliedFilter.any { e -> e.filterName == "item_category" }) {
                                        CustomSnackbar.make(LanguageConst.NO_ITEM, activity)
                                    } else {
                                        CustomSnackbar.make(
                                            LanguageConst.NO_CATEGORY_SELECTED,
                                            activity
                                        )
                                    }
                                } else {
                                    FilterItemsDialog().getInstance(
                                        filterList[holder.adapterPosition],
                                        filterCategory
                                    )
                                        .show(fragmentManager, "")
                                }
                            }
                        }
                    } else {
                        // With no connection, no dialog or snackbar is shown, only a toast.
                        CustomToast.getInstance().setCustomToast(activity, LanguageConst.NO_NETWORK)
                    }
                }
            })
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val filterType: TextView = itemView.findViewById(R.id.filterType)
    }
}
