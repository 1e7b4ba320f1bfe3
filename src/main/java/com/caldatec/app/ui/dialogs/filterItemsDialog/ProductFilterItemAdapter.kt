/*
 * Shows filter choices in a bottom sheet list and, when one is tapped, posts a sticky EventBus
 * event naming the chosen filter and closes the sheet. The filterType string decides how the
 * untyped list is cast, sorted and labelled: categories, subcategories, brands, or any other
 * FilterValue kind. Every bind sorts a fresh copy of the whole list, so a row's position indexes
 * that sorted copy rather than the list as passed in. Labels and the posted display name use the
 * Arabic fields when the "selectedLang" preference is "arabic".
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
import com.caldatec.app.model.AppliedFilters
import com.caldatec.app.model.FilterValue
import com.caldatec.app.model.InventoryCategory
import com.caldatec.app.model.InventorySubcategory
import com.caldatec.app.model.ProductFilterEvent
import com.caldatec.app.util.Prefs

import org.greenrobot.eventbus.EventBus

/**
 * The list must hold the element type that filterType implies. The cast is unchecked, so a
 * mismatch only shows up when elements are read during sorting.
 */
open class ProductFilterItemAdapter(
    private val filterType: String,
    private val list: List<Any>,
    private val context: Context,
    private val bottomsheetDialogFragment: BottomSheetDialogFragment
) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // DesignFilterItemAdapter posts the same picks as DesignFilterEvent.
    open fun filterEvent(appliedFilter: AppliedFilters, opType: String): Any = ProductFilterEvent(appliedFilter, opType)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Throws when the row is built if layout_custom_textview has no view with this id, because
        // the property type does not allow null.
        val textView: TextView = itemView.findViewById(R.id.textView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_custom_textview, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The size of the unsorted list is used here, which matches because each sorted copy has
        // the same length.
        return list.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        when (filterType) {

            "category" -> {
                val filters = list as List<InventoryCategory>
                // The sort ignores case, so ["beta", "Alpha"] becomes ["Alpha", "beta"] and row 0
                // shows "Alpha". Every English name must be non-null because of the !! here.
                val sortedFilters = filters.sortedBy { it.inventoryCategoryName!!.toLowerCase() }
                // The Arabic name is shown as stored, while the English name is capitalized for
                // display.
                if (Prefs.getString("selectedLang") == "arabic") {
                    (holder as ViewHolder).textView.text = sortedFilters[position].inventoryCategoryNameAr
                } else {
                    (holder as ViewHolder).textView.text = sortedFilters[position].inventoryCategoryName.capitalize()
                }

                // The listener captures this bind's sorted copy and position, so the tapped row
                // posts the same item it shows.
                holder.textView.setOnClickListener {
                    // A sticky post keeps the last event on the bus, so a subscriber that
                    // registers after the sheet closes still receives the pick.
                    EventBus.getDefault().postSticky(
                        filterEvent(AppliedFilters(
                            "item_category",
                            sortedFilters[position]._id,
                            if (Prefs.getString("selectedLang") == "arabic") sortedFilters[position].inventoryCategoryNameAr
                            else sortedFilters[position].inventoryCategoryName

                        ),
                            "Add"))
                    // Dismissing after the post limits each sheet to a single pick.
                    bottomsheetDialogFragment.dismiss()
                }


            }

            "subcategory" -> {
                val filters = list as List<InventorySubcategory>
                // Same flow as the category branch, using the subcategory fields and the
                // "item_subcategory" key.
                var sortedFilters = filters.sortedBy { it.inventorySubcategoryName!!.toLowerCase() }
                if (Prefs.getString("selectedLang") == "arabic") {
                    (holder as ViewHolder).textView.text = sortedFilters[position].inventorySubcategoryNameAr
                } else {
                    (holder as ViewHolder).textView.text = sortedFilters[position].inventorySubcategoryName.capitalize()
                }
                holder.textView.setOnClickListener {
                    EventBus.getDefault().postSticky(
                        filterEvent(
                            AppliedFilters(
                                "item_subcategory",
                                sortedFilters[position]._id,
                                if (Prefs.getString("selectedLang") == "arabic") sortedFilters[position].inventorySubcategoryNameAr
                                else sortedFilters[position].inventorySubcategoryName

                            ),
                            "Add"
                        )
                    )
                    bottomsheetDialogFragment.dismiss()
                }
            }

            "brand" -> {

                // A failed cast or a null valueEn throws inside this block. The rest of binding
                // for that row is then skipped, and the error is only printed.
                try {
                    val filters = list as List<FilterValue>
                    val sortedFilters = filters.sortedBy { it.valueEn!!.toLowerCase() }
                    (holder as ViewHolder).textView.text = if (Prefs.getString("selectedLang") == "arabic") sortedFilters[position].valueAr
                    else sortedFilters[position].valueEn!!.capitalize()

                    holder.textView.setOnClickListener {
                        EventBus.getDefault().postSticky(
                            filterEvent(
                                AppliedFilters(
                                    "item_brand",
                                    sortedFilters[position]._id,
                                    if (Prefs.getString("selectedLang") == "arabic") sortedFilters[position].valueAr
                                    else sortedFilters[position].valueEn
                                ),
                                "Add"
                            )
                        )
                        bottomsheetDialogFragment.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            else -> {

                try {
                    val filters = list as List<FilterValue>
                    // This sort has no lowercasing, so it is case-sensitive and null values come
                    // first: ["b", "A", "a"] becomes ["A", "a", "b"].
                    var sortedFilters = filters.sortedBy { it.valueEn }
                    (holder as ViewHolder).textView.text = if (Prefs.getString("selectedLang") == "arabic") sortedFilters[position].valueAr
                    else sortedFilters[position].valueEn

                    holder.textView.setOnClickListener {
                        EventBus.getDefault().postSticky(
                            filterEvent(
                                AppliedFilters(
                                    filterType,
                                    sortedFilters[position]._id,
                                    if (Prefs.getString("selectedLang") == "arabic") sortedFilters[position].valueAr
                                    else sortedFilters[position].valueEn
                                ),
                                "Add"
                            )
                        )
                        bottomsheetDialogFragment.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }


    }

}
