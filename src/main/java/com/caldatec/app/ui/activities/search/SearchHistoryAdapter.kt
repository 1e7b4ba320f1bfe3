/*
 * Binds saved searches to rows that show the word and its type label, and turns a row tap into a
 * sticky SearchEvent carrying that row's model. SearchActivity receives the event on the main
 * thread and reruns the search. Because the event is sticky, it is still delivered at the
 * activity's next registration if posted while it was not registered.
 */
package com.caldatec.app.ui.activities.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.caldatec.app.R
import com.caldatec.app.model.SearchEvent
import com.caldatec.app.model.SearchHistoryModel

import org.greenrobot.eventbus.EventBus

class SearchHistoryAdapter(private val searchHistory: List<SearchHistoryModel>, private val activity: FragmentActivity) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the parent for layout params but attachToRoot false, since RecyclerView
        // attaches the row itself.
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_search_history, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = searchHistory.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        viewHolder.searchWord.text = searchHistory[position].searchWord
        viewHolder.type.text = searchHistory[position].type
        viewHolder.searchHistory.setOnClickListener( object : View.OnClickListener{
            override fun onClick(view: View?) {
                EventBus.getDefault().postSticky(SearchEvent(searchHistory[position]))
            }

        })
    }

    /**
     * Looks up the row's views once per holder, so binding does not search the view tree again.
     */
    class ViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
        val searchWord: TextView = itemView.findViewById(R.id.searchWord)
        val search: ImageView = itemView.findViewById(R.id.search)
        val type: TextView = itemView.findViewById(R.id.type)
        val searchHistory: RelativeLayout = itemView.findViewById(R.id.searchHistory)
    }
}
