/*
 * Defines the contract between the design search screen and its presenter. The presenter loads
 * paged designs, filter types and category subcategories, and answers through the view callbacks:
 * one for a first page, one for later pages, and one each for an empty result, a missing network
 * and filter display.
 */
package com.caldatec.app.ui.activities.search.fragments.design

import android.content.Context
import com.caldatec.app.model.AppliedFilters
import com.caldatec.app.model.Filter
import com.caldatec.app.model.Inventory
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object DesignContract {
    interface Presenter : BaseMvpPresenter<View> {
        /**
         * offset is a page index, and loadMore chooses whether results should go to showDesigns
         * (false) or updateList (true).
         */
        fun loadDesigns(context: Context, offset: Int, searchWord: String, loadMore: Boolean, appliedFilters: MutableList<AppliedFilters>, type: String)
        fun loadFilters(context: Context, type: String)
        fun loadInventorySubcategories(context: Context, categoryOid: String)
    }

    interface View : BaseMvpView {
        fun noItemFound()
        fun showDesigns(list: MutableList<Inventory>)
        fun noInternet()
        fun updateList(list: MutableList<Inventory>)
        fun showFilterTypes(filters: List<Filter>)
        fun showAppliedFilters()
    }
}
