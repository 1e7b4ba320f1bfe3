package com.caldatec.app.ui.activities.fullScreenView

import androidx.fragment.app.FragmentActivity

import com.caldatec.app.model.Inventory
import com.caldatec.app.model.ProjectInventory
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object FullScreenViewContract {
    interface View : BaseMvpView {
        fun showSearchResult(inventoryList: List<Inventory>)
        fun showViewPager(pos: Int, projectInventory: List<ProjectInventory>?, inventory: List<Inventory>?)
        fun modifyToolbar(pos: Int, itemType: String, title: String, item_Id: String)
        fun toggleUserTag()
    }

    interface Presenter : BaseMvpPresenter<View> {
        /**
         * Loads the one item behind an item_id (a shared link or a notification) and hands it to
         * showSearchResult.
         */
        fun loadInventoryById(activity: FragmentActivity, itemId: String?)
    }
}
