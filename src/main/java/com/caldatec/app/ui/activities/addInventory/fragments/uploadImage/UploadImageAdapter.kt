/*
 * Shows image strings as blurred thumbnails, each with a remove button that posts a sticky
 * RemoveImageEvent naming the image. The list is not edited here; the fragment that owns it drops
 * the entry and refreshes the adapter.
 */
package com.caldatec.app.ui.activities.addInventory.fragments.uploadImage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.caldatec.app.R
import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.model.RemoveImageEvent

import org.greenrobot.eventbus.EventBus

class UploadImageAdapter(private val list : MutableList<String>, private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val imageView = itemView.findViewById<ImageView>(R.id.showImage)
        val removeImage = itemView.findViewById<ImageView>(R.id.removeImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_uploaded_image, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        // Each row loads the string at its position through the blur helper.
        ImageLoadingHelper.loadImageWithBlurEffect(context, viewHolder.imageView, list[position])
        viewHolder.removeImage.setOnClickListener {
            // The string is read with the position given at bind time, and the event carries only
            // that string, so the receiver removes the image by value, not by index.
            EventBus.getDefault().postSticky(RemoveImageEvent(list[position]))
        }
    }

    override fun getItemCount(): Int = list.size

}
