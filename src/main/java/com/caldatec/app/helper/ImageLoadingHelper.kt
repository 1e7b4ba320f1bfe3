package com.caldatec.app.helper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Every image of the app is loaded through Glide here; url may be a web address or a content
 * uri string.
 */
object ImageLoadingHelper {

    private val placeholder = ColorDrawable(Color.LTGRAY)

    /**
     * A tenth-size copy is shown first, blurred by its scaling, and the full image fades in over it.
     */
    fun loadImageWithBlurEffect(context: Context, imageView: ImageView, url: String) {
        Glide.with(context).load(url)
            .thumbnail(0.1f)
            .placeholder(placeholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    fun loadRound(context: Context, imageView: ImageView, url: String) {
        Glide.with(context).load(url).placeholder(placeholder).circleCrop().into(imageView)
    }

    fun loadCoverImage(context: Context, imageView: ImageView, url: String) {
        Glide.with(context).load(url).placeholder(placeholder).centerCrop().into(imageView)
    }

    fun loadDrawable(context: Context, imageView: ImageView, @DrawableRes drawable: Int) {
        Glide.with(context).load(drawable).into(imageView)
    }
}
