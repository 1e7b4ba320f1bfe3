/*
 * Declares the contract between the product search results view and its presenter: the presenter
 * loads paged products, filter types and subcategories for a context and type string, and the view
 * takes results back through callbacks for a first page, a later page, an empty result, lost
 * network and filters.
 */
package com.caldatec.app.ui.activities.search.fragments.product

import android.content.Context
import com.caldatec.app.model.AppliedFilters
import com.caldatec.app.model.Filter
import com.caldatec.app.model.Inventory
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object ProductContract {
    interface View : BaseMvpView {
        fun showProduct(list: List<Inventory>)
        fun noItemFound()
        fun updateList(list: List<Inventory>)
        fun noInternet()
        fun showFilterTypes(filters: List<Filter>)
        fun showAppliedFilters()
    }

    interface Presenter : BaseMvpPresenter<View>{
        fun loadProducts(
            context: Context,
            offset: Int,
            searchWord: String,
            loadMore: Boolean,
            appliedFilters: List<AppliedFilters>,
            type: String
        )
        fun loadFilters(context: Context, type: String)

        /**
         * Takes the value of the chosen item_category filter as categoryOid.
         */
        fun loadInventorySubcategories(context: Context, categoryOid: String)

    }
}
