/*
 * Binds each image URL in images to one inflated layout_image item and loads it with a blur effect
 * through ImageLoadingHelper. Tapping an item opens GalleryViewDialog over the hosting
 * FragmentActivity. The dialog gets the whole list and the tapped position.
 */
package com.caldatec.app.ui.activities.designDetails

import android.os.Build
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.caldatec.app.R
import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.ui.dialogs.galleryViewDialog.GalleryViewDialog
import com.caldatec.app.util.Config

class MoreImageAdapter(
    private val images : List<String>,
    private val context: FragmentActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.layout_image, parent, false)
        )
    }

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with (holder as ViewHolder) {
            // The height is a third of the full screen width taken from system display metrics,
            // not the parent's width. For example, a 1080 px wide screen gives 360 px, and integer
            // division drops any remainder.
            imageView.layoutParams.height = 1 * (Resources.getSystem().displayMetrics.widthPixels) / 3

            ImageLoadingHelper.loadImageWithBlurEffect(context, imageView, images[position])
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // clipToOutline exists only from API 21, so older devices skip the outline
                // clipping.
                imageView.clipToOutline = true
            }
            imageView.setOnClickListener {
                // The position is captured when the item is bound, so the dialog opens at the
                // image shown in this item.
                Config.showDialogFragment(context, GalleryViewDialog.getInstance(images, position), "galleryViewDialogFragment")
            }
        }
    }

    /**
     * layout_image must contain an ImageView with id image.
     */
    class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView : ImageView = itemView.findViewById(R.id.image)
    }
}
