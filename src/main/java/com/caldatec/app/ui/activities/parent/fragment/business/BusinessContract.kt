/*
 * Defines what the business list screen and its presenter call on each other. The presenter loads
 * the filter lists, categories, subcategories for a category oid, and pages of businesses, and it
 * updates the country from a Location. The view receives the first page through showBusinessList
 * and later pages through updateList, and shows the empty, no-internet and country-filter states.
 */
package com.caldatec.app.ui.activities.parent.fragment.business

import android.content.Context
import android.location.Location

import androidx.fragment.app.FragmentActivity

import com.caldatec.app.model.AppliedFilters
import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object BusinessContract {
    interface View : BaseMvpView {
        fun showFilterTypes()
        fun showAppliedFilters()
        /**
         * Receives the first page; updateList receives the pages fetched with loadMore set.
         */
        fun showBusinessList(list: List<UserModel>)
        fun updateList(list: List<UserModel>)
        fun showNoItemFound()
        fun addCountryFilter()
        fun noInternet()
    }

    interface Presenter : BaseMvpPresenter<View> {
        fun loadBusinessFilters(context: Context)
        fun loadBusinessCategories(context: Context)
        fun loadBusinessSubcategories(context: Context, categoryOid: String)
        /**
         * offset picks the page, and loadMore sends the result to updateList instead of
         * showBusinessList. lat, longitude and searchTerm may be null.
         */
        fun loadBusinesses(
            context: FragmentActivity,
            offset: Int,
            loadMore: Boolean,
            filters: List<AppliedFilters>,
            distance: String,
            lat: String?,
            longitude: String?,
            searchTerm: String?
        )
        fun updateCountry(context: Context, location: Location)
    }
}
