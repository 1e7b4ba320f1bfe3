package com.caldatec.app.ui.activities.addInventory.fragments.inventoryOtherDetails

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

import com.caldatec.app.model.MentionedUser

/**
 * Suggestions for an AutoCompleteTextView. The list is already the server's answer for the typed
 * word, so the filter lets every item through.
 */
class PeopleSuggestionAdapter(activity: Activity, private val resource: Int, private val textViewResourceId: Int,
                              private val items: List<MentionedUser>) :
    ArrayAdapter<MentionedUser>(activity, resource, textViewResourceId, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        // The given id may not be in the given layout (simple_list_item_1 has only text1).
        val name = view.findViewById<TextView>(textViewResourceId) ?: view.findViewById<TextView>(android.R.id.text1)
        name.text = "@" + items[position].username
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults =
            FilterResults().apply { values = items; count = items.size }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (items.isNotEmpty()) notifyDataSetChanged() else notifyDataSetInvalidated()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence = (resultValue as MentionedUser).username
    }
}
