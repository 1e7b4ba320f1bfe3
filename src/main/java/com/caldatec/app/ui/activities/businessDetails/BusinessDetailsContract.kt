/*
 * Declares the MVP contract for the business screen: the view receives a loaded UserModel, rating
 * refreshes, pager setup and the contacts hint, and the presenter loads a business by id.
 */
package com.caldatec.app.ui.activities.businessDetails

import androidx.fragment.app.FragmentActivity

import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object BusinessDetailsContract
{
    interface View : BaseMvpView
    {
        fun showData(user: UserModel)
        fun showViewPager()
        fun updateRating(user: UserModel)
        fun highlightView()
    }

    interface Presenter : BaseMvpPresenter<View>
    {
        fun loadUserData(fragmentActivity: FragmentActivity, userOid: String)
    }
}
