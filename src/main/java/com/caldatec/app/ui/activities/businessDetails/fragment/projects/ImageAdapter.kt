/*
 * Shows up to three image URLs of one project as tiles in a nested grid, with the third tile
 * dimmed and labelled with how many items lie beyond three. getItemCount caps the rows at three,
 * and onBindViewHolder picks each tile's height, adds the count overlay, then hands loading to
 * ImageLoadingHelper.
 */
package com.caldatec.app.ui.activities.businessDetails.fragment.projects

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.caldatec.app.R
import com.caldatec.app.helper.ImageLoadingHelper

class ImageAdapter(private val context: Context, private val images: List<String>,
                   private val inventoryCount: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_image, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The row count is capped at three, so five images give 3 rows and two images give 2.
        return if(images.size < 3){

            images.size

        } else {

            3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder as ViewHolder

        // With one or two images every tile is 700 tall. With three, position 0 is 700 and
        // positions 1 and 2 are 340 each, so in the two-column staggered grid the two short tiles
        // stack in the second column beside the tall one (2 × 340 = 680).
        when {

            images.size == 1 -> {

                holder.imageView.layoutParams.height = 700

            }

            images.size == 2 -> {
                holder.imageView.layoutParams.height = 700

            }

            position == 0 -> {

                holder.imageView.layoutParams.height = 700

            }

            else -> {
                holder.imageView.layoutParams.height = 340

            }
        }

        // inventoryCount is the project's total item count, so with 7 items the third tile reads
        // "+4". Only position 2 gets the overlay because it is the last tile shown.
        if (inventoryCount > 3 && position == 2) {

            // View.setForeground needs API 23, so older devices get the "+n" text without the dim
            // layer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                holder.imageView.setForeground(ColorDrawable(ContextCompat.getColor(context, R.color.dim_black_600)))

            }

            holder.imageCount.text = "+" + (inventoryCount - 3).toString()

        }

        ImageLoadingHelper.loadImageWithBlurEffect(context, holder.imageView, images.get(position))

        // clipToOutline needs API 21 and keeps the loaded image inside the view's outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            holder.imageView.clipToOutline = true

        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        val imageView = itemView.findViewById(R.id.image) as ImageView
        val imageCount = itemView.findViewById(R.id.imageCount) as TextView

    }
}
