/*
 * Feeds a ViewPager one DesignViewFragment per image string, with the page count equal to the list
 * length.
 */
package com.caldatec.app.ui.dialogs.galleryViewDialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.caldatec.app.ui.activities.fullScreenView.fragment.designView.DesignViewFragment

class GalleryViewPagerAdapter(fm: FragmentManager, private val imageList: ArrayList<String>) :
    FragmentStatePagerAdapter(fm) {
    /**
     * Builds a new fragment for the string at this position, with null as the first argument;
     * FragmentStatePagerAdapter may call this again for pages it has dropped.
     */
    override fun getItem(position: Int): Fragment {
        return DesignViewFragment().getInstance(
            null,
            imageList[position]
        )
    }

    override fun getCount(): Int {
        return imageList.size
    }


}
