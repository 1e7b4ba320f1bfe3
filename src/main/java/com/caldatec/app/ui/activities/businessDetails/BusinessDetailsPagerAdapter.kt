/*
 * Supplies the two tabs of the business screen. Position 0 builds a details fragment from the
 * whole UserModel plus the item position handed in by the activity, and any other position builds
 * a projects fragment that receives only the business id. Tab titles come from LanguageConst.
 */
package com.caldatec.app.ui.activities.businessDetails

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.caldatec.app.model.UserModel
import com.caldatec.app.ui.activities.businessDetails.fragment.details.DetailsFragment
import com.caldatec.app.ui.activities.businessDetails.fragment.projects.ProjectsFragment
import com.caldatec.app.util.LanguageConst

class BusinessDetailsPagerAdapter(fm: FragmentManager, private val businessDetails: UserModel, private val itemPos: Int) : FragmentStatePagerAdapter(fm)
{
    override fun getItem(position: Int): Fragment
    {
        return when (position)
        {
            0 ->
            {
                DetailsFragment.getInstance(businessDetails, itemPos)
            }
            else ->
            {
                // With getCount fixed at 2, this branch only ever serves position 1.
                ProjectsFragment.getInstance(businessDetails._id)
            }
        }
    }

    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence?
    {
        when (position)
        {
            0 -> return LanguageConst.DETAILS
            1 -> return LanguageConst.PORTFOLIO
        }
        // Positions other than 0 and 1 get no title.
        return null
    }
}
