/*
 * Defines the two sides of the inventory screen's MVP pair: the presenter fetches designs, filter
 * types and subcategories and answers through the view's callbacks, with showDesigns for a first
 * page and updateDesignList for later pages.
 */
package com.caldatec.app.ui.activities.inventory

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.caldatec.app.model.AppliedFilters
import com.caldatec.app.model.Filter
import com.caldatec.app.model.Inventory
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object InventoryContract {
    interface View : BaseMvpView {
        fun showFilterTypes(filters: List<Filter>)
        fun showDesigns(designs: List<Inventory>)
        fun showAppliedFilters()
        fun noInternet()
        fun updateDesignList(designs: List<Inventory>)
        fun showNoItemFound()
    }

    interface Presenter : BaseMvpPresenter<View> {
        /**
         * The filters become extra request fields keyed by filterName, and offset selects the
         * page.
         */
        fun loadInventories(
            context: FragmentActivity,
            offset: Int,
            loadMore: Boolean,
            itemType:String,
            filters: List<AppliedFilters>
        )

        fun loadFilters(context: Context, itemType: String)
        fun loadInventorySubcategories(context: Context, categoryOid: String)
    }
}
