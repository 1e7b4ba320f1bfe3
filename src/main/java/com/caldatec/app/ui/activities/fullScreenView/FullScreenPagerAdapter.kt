package com.caldatec.app.ui.activities.fullScreenView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.caldatec.app.model.Inventory
import com.caldatec.app.model.ProjectInventory
import com.caldatec.app.ui.activities.fullScreenView.fragment.designView.DesignViewFragment
import com.caldatec.app.ui.activities.fullScreenView.fragment.productView.ProductViewFragment

/**
 * One page per item of whichever list is given. As in FullScreenViewActivity.modifyToolbar, a
 * Product in the modify view gets the product details page; every other item gets its first
 * image full screen.
 */
class FullScreenPagerAdapter(
    fm: FragmentManager,
    private val projectInventory: List<ProjectInventory>?,
    private val inventory: List<Inventory>?,
    private val isModifyView: Boolean
) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        if (projectInventory != null) {
            val item = projectInventory[position]
            return if (item.itemType == "Product" && isModifyView) ProductViewFragment().getInstance(item, null, item.createdBy)
            else DesignViewFragment().getInstance(null, item.itemImg.firstOrNull() ?: "")
        }
        val item = inventory!![position]
        return if (item.itemType == "Product" && isModifyView) ProductViewFragment().getInstance(null, item, null)
        else DesignViewFragment().getInstance(item, item.itemImg.firstOrNull() ?: "")
    }

    override fun getCount(): Int = projectInventory?.size ?: inventory?.size ?: 0
}
