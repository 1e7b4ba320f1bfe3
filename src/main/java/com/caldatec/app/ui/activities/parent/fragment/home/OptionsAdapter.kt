/*
 * Shows the home screen's row of option tiles, each with a tinted icon and a title, and routes
 * taps on a tile's icon. onCreateViewHolder inflates one tile and onBindViewHolder fills it from
 * optionsList and sets the click handler. The tap target depends on the tile's position, not on
 * its data, so the list order must match the switch in onBindViewHolder. Every handled tap logs an
 * analytics event before it navigates.
 */
package com.caldatec.app.ui.activities.parent.fragment.home

import android.content.Intent
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.caldatec.app.R
import com.caldatec.app.firebase.FirebaseAnalyticsHelper
import com.caldatec.app.model.ChangePageEvent
import com.caldatec.app.model.HomeOptionsModel
import com.caldatec.app.ui.activities.blog.BlogActivity
import com.caldatec.app.ui.activities.inventory.InventoryActivity
import com.caldatec.app.util.Prefs
import org.greenrobot.eventbus.EventBus

class OptionsAdapter(private val optionsList: List<HomeOptionsModel.HomeOptions>, private val activity: FragmentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val title: TextView = itemView.findViewById(R.id.title)
        val optionLayout: LinearLayout = itemView.findViewById(R.id.optionLayout)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with the parent but without attaching lets the tile take layout params from
        // the RecyclerView, which adds the view itself.
        val v: View? = LayoutInflater.from(activity).inflate(R.layout.layout_home_options, parent, false)
        return ViewHolder(v!!)
    }

    override fun getItemCount(): Int {

        return optionsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder: ViewHolder = holder as ViewHolder

        // themeColor is a color resource id, resolved here to a color that tints the icon
        // background.
        val color = ContextCompat.getColor(activity, optionsList[position].themeColor)

        mHolder.icon.setBackgroundColor(color)

        // each option takes a quarter of the screen width
        mHolder.optionLayout.layoutParams.width = Resources.getSystem().displayMetrics.widthPixels / 4

        // The icon is optional and is only set when the option has one.
        if (optionsList[position].icon != null) {
            mHolder.icon.setImageDrawable(ContextCompat.getDrawable(activity, optionsList[position].icon!!))
        }


        // Any stored value other than "arabic", including a missing preference, shows the English
        // title.
        when (Prefs.getString("selectedLang")) {

            "arabic" -> mHolder.title.text = optionsList[position].titleAr

            else -> mHolder.title.text = optionsList[position].titleEn
        }



        mHolder.icon.setOnClickListener {

            // The position is captured when the tile is bound, and positions above 3 do nothing.
            when (position) {

                0 -> {
                    FirebaseAnalyticsHelper.logEvent(activity, "Photos_Top",
                            "Photos_Top", "Home Screen")
                    // Tiles 0 and 2 open the same InventoryActivity, told apart only by the
                    // item_type extra ("Design" or "Product").
                    activity.startActivity(Intent(activity, InventoryActivity::class.java).putExtra("item_type", ("Design")))
                }

                1 -> {
                    FirebaseAnalyticsHelper.logEvent(activity, "Business_Top",
                            "Business_Top", "Home Screen")
                    // Tile 1 starts no activity; it posts ChangePageEvent(1) on the default
                    // EventBus for a subscriber to switch pages.
                    EventBus.getDefault().post(ChangePageEvent(1))
                }

                2 -> {
                    FirebaseAnalyticsHelper.logEvent(activity, "Products_Top",
                            "Products_Top", "Home Screen")
                    activity.startActivity(Intent(activity, InventoryActivity::class.java).putExtra("item_type", "Product"))
                }

                3 -> {
                    FirebaseAnalyticsHelper.logEvent(activity, "Blog_Top",
                            "Blog_Top", "Home Screen")
                    activity.startActivity(Intent(activity, BlogActivity::class.java))
                }
            }
        }
    }
}
