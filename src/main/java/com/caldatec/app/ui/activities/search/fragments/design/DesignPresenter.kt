/*
 * Builds JSON request bodies for three lookups (public approved designs, filter types and
 * inventory subcategories) and sends each through ApiClient on an IO thread. Results are delivered
 * on the main thread. Every method first checks connectivity and, when offline, reports that to
 * the view instead of calling the network. Design results go to showDesigns or updateList
 * depending on loadMore. Subcategory results go into the shared Constant.inventorySubcategory list
 * rather than to the view. Results are ignored whenever mView is null.
 */
package com.caldatec.app.ui.activities.search.fragments.design

import android.content.Context

import com.google.gson.JsonObject
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.AppliedFilters
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.ui.activities.search.SearchActivity
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.Prefs

import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class DesignPresenter : BaseMvpPresenterImpl<DesignContract.View>(), DesignContract.Presenter {

    override fun loadDesigns(context: Context, offset: Int, searchWord: String, loadMore: Boolean, appliedFilters: MutableList<AppliedFilters>, type:String) {
        if (Config.checkInternetConnection(context)) {

            var itemDetail = JsonObject()
            itemDetail.addProperty("item_type", "Design")
            itemDetail.addProperty("item_visibility", "Public")
            itemDetail.addProperty("status", "approved")
            if (!appliedFilters.isEmpty()) {
                for (j in 0 until appliedFilters.size) {
                    // Each applied filter becomes a key under details; a repeated filterName keeps
                    // only its last value, because JsonObject.addProperty replaces an existing
                    // key.
                    itemDetail.addProperty(appliedFilters.get(j).filterName, appliedFilters.get(j).filterValue)
                }
            }
            var jsonObject = JsonObject()
            // The offset is sent as a string, so 20 becomes "20".
            jsonObject.addProperty("offset", offset.toString())
            var lang: String? = Prefs.getString("selectedLang")
            // Only the exact value "arabic" selects the Arabic name field; a null or any other
            // language sends item_name.
            if (lang == "arabic") {
                jsonObject.addProperty("item_name_ar", searchWord)
            } else {
                jsonObject.addProperty("item_name", searchWord)
            }
            // SearchActivity.searchType is shared static state read at call time; the search_term
            // and search_type keys are added only for "in all" or "in design".
            if ( SearchActivity.searchType == "in all" || SearchActivity.searchType == "in design") {
                jsonObject.addProperty("search_term", searchWord)
                jsonObject.addProperty("search_type","design")
            }
            jsonObject.add("details", itemDetail)


            // A new client is created per call, and the returned subscription is not kept, so the
            // request runs to completion independently of this presenter.
            ApiClient().readPublicInventory(jsonObject, Prefs.getString("user_token"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onError { throwable: Throwable ->
                        throwable.printStackTrace()
                    }
                    .subscribe({ readinventory ->
                        if (readinventory.success) {
                            if (!loadMore) {
                                // Items with a null createdBy are dropped before display, so a
                                // page of 10 with 2 such items shows 8.
                                mView?.showDesigns(readinventory.details.filter { it.createdBy != null }.toMutableList())
                            } else {
                                mView?.updateList(readinventory.details.filter { it.createdBy != null }.toMutableList())
                            }
                        } else {
                            // An unsuccessful response is reported to the view the same way as a
                            // network error.
                            mView?.noItemFound()
                        }

                    }, { throwable ->
                        mView?.noItemFound()
                        throwable.printStackTrace()
                    })

        } else {
            mView?.noInternet()
        }
    }

    override fun loadFilters(context: Context, type: String) {
        if (Config.checkInternetConnection(context)) {

            val jsonObject = JsonObject()
            val filter = JsonObject()
            filter.addProperty("status", "approved")
            // Only the type "Design" adds filter_type; any other type requests approved filters of
            // every kind.
            if (type == "Design") {
                filter.addProperty("filter_type", "Design")
            }
            jsonObject.add("filters", filter)

            ApiClient().readInventoryFilters(jsonObject, Prefs.getString("user_token"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onError { throwable: Throwable ->
                        throwable.printStackTrace()
                    }
                    .subscribe({ filterPojo ->
                        if (filterPojo.success) {
                            // An unsuccessful response or an error leaves the view unchanged.
                            mView?.showFilterTypes(filterPojo.details)
                        }
                    }, { throwable ->
                        throwable.printStackTrace()
                    })

        } else {
            mView?.showNoInternet()
        }
    }

    override fun loadInventorySubcategories(context: Context, categoryOid: String) {
        if (Config.checkInternetConnection(context)) {


            ApiClient().readInventorySubcategories(categoryOid, Prefs.getString("user_token"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onError { throwable: Throwable ->
                        throwable.printStackTrace()
                    }
                    .subscribe({ inventorySubCategory ->
                        Constant.inventorySubcategory.clear()
                        // The clear above runs for every delivered response, so an unsuccessful
                        // one leaves the shared list empty, while a network error skips both steps
                        // and keeps the previous contents.
                        if (inventorySubCategory.success) {
                            Constant.inventorySubcategory.addAll(inventorySubCategory.details)
                        }
                    }, { throwable ->
                        throwable.printStackTrace()
                    })

        } else {
            mView?.showNoInternet()
        }
    }
}
