/*
 * Bundles an activity, a progress bar and a bitmap list into one immutable value. The bitmap list
 * itself can still change.
 */
package com.caldatec.app.model

import android.graphics.Bitmap
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity

data class ImageDownloadHelperPojo(
    val activity: FragmentActivity,
    val progressBar: ProgressBar,
    val bitmapArray: ArrayList<Bitmap>
)
