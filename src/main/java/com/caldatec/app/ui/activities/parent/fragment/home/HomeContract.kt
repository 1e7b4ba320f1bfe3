/*
 * Defines the contract between the home screen and its presenter: the presenter loads inventories,
 * brands, collections and user details, and the view receives feed lists, list updates, empty or
 * offline states and highlight requests.
 */
package com.caldatec.app.ui.activities.parent.fragment.home

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.caldatec.app.model.Inventory
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object HomeContract {
    interface View : BaseMvpView {
        fun showFeedItems(list: List<Inventory>)
        fun updateList(list: List<Inventory>)
        fun showOptions()
        fun noInternet()
        fun showNoItemFound()
        fun highlightItems()
    }

    interface Presenter : BaseMvpPresenter<View> {
        fun loadInventories(fragmentActivity: FragmentActivity, offset: Int, loadMore: Boolean)
        fun updateUserDetails(context: Context)
        fun loadBrands(context: Context)
        fun loadCollections(context: Context)
    }
}
