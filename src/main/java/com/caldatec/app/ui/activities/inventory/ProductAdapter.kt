/*
 * Binds each Inventory to a card that shows its first image with a blur effect and its name in the
 * chosen language. Tapping a card opens FullScreenViewActivity with the whole list, the tapped
 * position and the isModifyView flag, so that activity receives the full list rather than a single
 * item.
 */
package com.caldatec.app.ui.activities.inventory

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.caldatec.app.R
import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.model.Inventory
import com.caldatec.app.ui.activities.fullScreenView.FullScreenViewActivity
import com.caldatec.app.util.Prefs

import java.io.Serializable

open class ProductAdapter(private val products: List<Inventory>, private val context: Context, private val isModifyView: Boolean = true) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_product, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Items without images skip the load, so the holder's image view is not set for them.
        if (products[position].itemImg.isNotEmpty() ) {
            ImageLoadingHelper.loadImageWithBlurEffect(context, (holder as ViewHolder).productImage, products[position].itemImg[0])
        }

        // Only the exact value "arabic" shows itemNameAr; any other value falls back to itemName.
        if (Prefs.getString("selectedLang") == "arabic") {
            (holder as ViewHolder).productName.text = products[position].itemNameAr
        } else {
            (holder as ViewHolder).productName.text = products[position].itemName
        }

        // holder is smart-cast to ViewHolder here because both branches above cast it. The
        // listener captures position at bind time.
        holder.productLayout.setOnClickListener {
            val intent = Intent(context, FullScreenViewActivity::class.java)
            // The cast requires the products list to be Serializable; otherwise a
            // ClassCastException is thrown when the card is tapped.
            intent.putExtra("inventory", products as Serializable)
            intent.putExtra("pos", position)
            intent.putExtra("isModifyView", isModifyView)
            context.startActivity(intent)
        }
    }


   class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val productImage = itemView.findViewById<ImageView>(R.id.productImage)
        val productName = itemView.findViewById<TextView>(R.id.productName)
        val productLayout = itemView.findViewById<CardView>(R.id.productLayout)
    }
}
