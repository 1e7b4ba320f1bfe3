/*
 * Supplies the four result tabs for one search word: each position creates a fragment built with
 * searchWord, and getPageTitle gives the matching label from LanguageConst. The position order
 * (all, design, product, business) must match the index mapping in SearchActivity.
 */
package com.caldatec.app.ui.activities.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.caldatec.app.ui.activities.parent.fragment.business.BusinessFragment
import com.caldatec.app.ui.activities.search.fragments.allSearches.AllSearchesFragment
import com.caldatec.app.ui.activities.search.fragments.design.DesignFragment
import com.caldatec.app.ui.activities.search.fragments.product.ProductFragment
import com.caldatec.app.util.LanguageConst

class SearchPagerAdapter(fm: FragmentManager, private val searchWord: String) : FragmentStatePagerAdapter(fm) {

   override fun getItem(position: Int): Fragment {
       // Any position from 3 up yields the business fragment; getCount keeps positions within 0 to
       // 3.
       return if(position == 0)
           AllSearchesFragment.getInstance(searchWord)
       else if(position == 1)
           DesignFragment.getInstance(searchWord)
       else if(position == 2)
           ProductFragment.getInstance(searchWord)
       else
           BusinessFragment.getInstance(searchWord)
   }

   override fun getPageTitle(position: Int): CharSequence? {
       return when (position) {
           0 -> LanguageConst.ALL
           1 -> LanguageConst.DESIGN
           2 -> LanguageConst.PRODUCT
           3 -> LanguageConst.BUSINESS
           else -> null
       }
   }

    override fun getCount(): Int {
        return 4
    }
}
