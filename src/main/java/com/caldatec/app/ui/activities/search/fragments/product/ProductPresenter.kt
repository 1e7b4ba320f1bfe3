/*
 * Runs three inventory requests for the search screen: a product search, the list of filter types,
 * and the subcategories of a category. Each request first checks the connection, sends a Gson JSON
 * body or id with the user token from Prefs, and runs on the IO scheduler. Results arrive on the
 * Android main thread, so view calls happen on the UI thread. Products and filters go to the
 * attached view, while subcategories go into the shared Constant.inventorySubcategory list.
 */
package com.caldatec.app.ui.activities.search.fragments.product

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

class ProductPresenter : BaseMvpPresenterImpl<ProductContract.View>(), ProductContract.Presenter {

    /**
     * offset is sent as a string for paging, and loadMore picks whether results replace the list
     * (showProduct) or are appended (updateList).
     */
    override fun loadProducts(
        context: Context,
        offset: Int,
        searchWord: String,
        loadMore: Boolean,
        appliedFilters: List<AppliedFilters>,
        type: String
    ) {
        if (Config.checkInternetConnection(context)) {
            val details = JsonObject().apply {
                addProperty("item_type", "Product")
                addProperty("item_visibility", "Public")
                addProperty("status", "approved")
                // Each applied filter becomes a property keyed by its filterName, so two filters
                // with the same name leave only the later value.
                if (appliedFilters.isNotEmpty()) {
                    for (i in 0 until appliedFilters.size) {
                        addProperty(appliedFilters[i].filterName, appliedFilters[i].filterValue)
                    }
                }
            }

            val body = JsonObject().apply {
                addProperty("offset", offset.toString())
                // The name field depends on the selected app language
                if (Prefs.getString("selectedLang") == "arabic") {
                    addProperty("item_name_ar", searchWord)
                } else {
                    addProperty("item_name", searchWord)
                }
                // SearchActivity.searchType is shared state read at call time; for any other
                // scope, only the language-specific name field carries the search word.
                if (SearchActivity.searchType == "in all" || SearchActivity.searchType == "in product") {
                    addProperty("search_type", "product")
                    addProperty("search_term", searchWord)
                }
                add("details", details)
            }

            val observable = ApiClient().readPublicInventory(body, Prefs.getString("user_token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            observable.onError {
                it.printStackTrace()
            }.subscribe({ inventory ->
                if (inventory.success) {
                    // Only items that have a creator are shown
                    if (!loadMore) {
                        // For example, if 10 items come back and 2 have a null createdBy, the view
                        // receives 8.
                        mView?.showProduct(inventory.details.filter { it.createdBy != null })
                    } else {
                        mView?.updateList(inventory.details.filter { it.createdBy != null })
                    }
                } else {
                    // A response with success false shows the same empty state as a network error.
                    mView?.noItemFound()
                }
            }, {
                mView?.noItemFound()
                it.printStackTrace()
            })
        } else {
            // With no connection, no request is sent and only the view is told.
            mView?.noInternet()
        }
    }

    override fun loadFilters(context: Context, type: String) {
        if (Config.checkInternetConnection(context)) {
            val json = JsonObject().apply { addProperty("status", "approved") }

            val body = JsonObject().apply { add("filters", json) }

            val observable = ApiClient().readInventoryFilters(body, Prefs.getString("user_token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            observable.onError {
                it.printStackTrace()
            }.subscribe({
                // An unsuccessful response leaves the view's filter types unchanged.
                if (it.success) {
                    mView!!.showFilterTypes(it.details)
                }
                return@subscribe
            }) {
                it.printStackTrace()
            }
        }
    }

    override fun loadInventorySubcategories(context: Context, categoryOid: String) {
        if (Config.checkInternetConnection(context)) {
            val observable =
                ApiClient().readInventorySubcategories(categoryOid, Prefs.getString("user_token"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            observable.onError {
                it.printStackTrace()
            }.subscribe({
                // The list is cleared before success is checked, so an unsuccessful response
                // leaves it empty rather than holding the previous category's entries; a network
                // error skips this callback and keeps the old contents.
                Constant.inventorySubcategory.clear()
                if (it.success) {
                    Constant.inventorySubcategory.addAll(it.details)
                }
                return@subscribe
            }) {
                it.printStackTrace()
            }

        } else {
            mView?.showNoInternet()
        }
    }
}
