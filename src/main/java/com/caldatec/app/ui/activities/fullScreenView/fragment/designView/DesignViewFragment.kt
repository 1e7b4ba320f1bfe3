/*
 * A pager page that builds its ImageView in code, with no layout. The image URL travels in the
 * arguments under imageUrl, so a fragment the pager recreates still knows its image. getInstance
 * is called on a throwaway instance and returns a new, configured one.
 */
package com.caldatec.app.ui.activities.fullScreenView.fragment.designView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.model.Inventory

/**
 * A page holding one image, fitted to the screen.
 */
class DesignViewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The returned view is the AppCompatImageView that onViewCreated casts to ImageView.
        return AppCompatImageView(context!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This throws when the fragment was made without getInstance, because the arguments or
        // imageUrl are then missing.
        ImageLoadingHelper.loadCoverImage(context!!, view as ImageView, arguments!!.getString("imageUrl")!!)
    }

    /**
     * The page shows imageUrl only; inventory may be null (the gallery has no item).
     */
    fun getInstance(inventory: Inventory?, imageUrl: String): DesignViewFragment {
        // A fresh fragment is configured here and returned, and the receiver is left untouched.
        val designViewFragment = DesignViewFragment()
        val bundle = Bundle()
        bundle.putString("imageUrl", imageUrl)
        designViewFragment.arguments = bundle
        return designViewFragment
    }
}
