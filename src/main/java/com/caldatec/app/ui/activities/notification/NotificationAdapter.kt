package com.caldatec.app.ui.activities.notification

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.caldatec.app.R
import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.model.NotificationModel
import com.caldatec.app.ui.activities.businessDetails.BusinessDetailsActivity
import com.caldatec.app.ui.activities.fullScreenView.FullScreenViewActivity

/**
 * The context is an Activity, so startActivity can launch screens without adding
 * FLAG_ACTIVITY_NEW_TASK.
 */
class NotificationAdapter(private val list: List<NotificationModel>, private val context: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        val v = LayoutInflater.from(context).inflate(R.layout.layout_notification, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every field is set, even when empty, so a recycled row keeps nothing of the notification
        // it showed before. An empty image stops any load still running for that row and leaves
        // the view blank.
        (holder as ViewHolder).title.text = list[position].title
        holder.message.text = list[position].message
        if (list[position].thumbnail.isNotEmpty()) ImageLoadingHelper.loadRound(context, holder.thumbnail, list[position].thumbnail)
        else { Glide.with(context).clear(holder.thumbnail); holder.thumbnail.setImageDrawable(null) }
        if (list[position].image.isNotEmpty()) ImageLoadingHelper.loadRound(context, holder.image, list[position].image)
        else { Glide.with(context).clear(holder.image); holder.image.setImageDrawable(null) }

        // Each bind sets a new listener, replacing the one left from the row's previous item. The
        // listener reads list[position] when clicked.
        holder.notifItem.setOnClickListener {
            when (list[position].todo) {
                "notif_todo_review" -> {
                    val intent = Intent(context, BusinessDetailsActivity::class.java)
                    intent.putExtra("user_oid", list[position].target)
                    context.startActivity(intent)
                }
                "notif_todo_user_mentioned" -> {
                    val intent = Intent(context, FullScreenViewActivity::class.java)
                    intent.putExtra("showComments", true)
                    intent.putExtra("item_id", list[position].target)
                    context.startActivity(intent)
                }
                "notif_todo_comment" -> {
                    val intent = Intent(context, FullScreenViewActivity::class.java)
                    intent.putExtra("showComments", true)
                    intent.putExtra("item_id", list[position].target)
                    context.startActivity(intent)
                }
                else -> {
                    val intent = Intent(context, FullScreenViewActivity::class.java)
                    intent.putExtra("item_id", list[position].target)
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Looks up the row's views once per inflated row, so rebinding skips findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val message: TextView = itemView.findViewById(R.id.message)
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
        val image: ImageView = itemView.findViewById(R.id.image)
        val notifItem: LinearLayout = itemView.findViewById(R.id.notifItem)
    }
}
