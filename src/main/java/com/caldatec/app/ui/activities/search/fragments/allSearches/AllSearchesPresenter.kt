/*
 * Runs the "all" search tab by requesting designs, products and businesses that match a search
 * word and passing at most three of each to the view. Each load method checks connectivity, builds
 * a JSON body and calls ApiClient on an IO thread. The body holds offset "0", a name field chosen
 * by the stored selectedLang preference, optional search_type and search_term taken from the
 * static SearchActivity.searchType, and a nested details filter. Results come back on the main
 * thread and are filtered and capped before reaching mView. Failures are only printed, and nothing
 * reaches the view when mView is null.
 */
package com.caldatec.app.ui.activities.search.fragments.allSearches

import android.content.Context

import com.google.gson.JsonObject
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.ui.activities.search.SearchActivity
import com.caldatec.app.util.Config
import com.caldatec.app.util.Prefs

import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class AllSearchesPresenter : BaseMvpPresenterImpl<AllSearchesContract.View>(),
    AllSearchesContract.Presenter {
    /**
     * Does nothing when offline, so the view gets no call and no empty list.
     */
    override fun loadDesigns(context: Context, searchWord: String) {
        if (Config.checkInternetConnection(context)) {

            // Limits results to public, approved Design items; this object is nested under the
            // "details" key further down.
            val detail = JsonObject()
            detail.addProperty(
                "item_type", "Design"
            )
            detail.addProperty(
                "item_visibility", "Public"
            )
            detail.addProperty(
                "status", "approved"
            )

            val params = JsonObject()
            // The offset is always "0", sent as a string, so only the first page the server
            // returns is used.
            params.addProperty("offset", "0")

            //item name
            if (Prefs.getString("selectedLang") == "arabic") {
                // Only the exact value "arabic" selects the Arabic name key; any other stored
                // value falls back to item_name.
                params.addProperty("item_name_ar", searchWord)
            } else {
                params.addProperty("item_name", searchWord)
            }
            // With any other search type, the request carries only the name filter and no
            // search_type or search_term.
            if (SearchActivity.searchType == "in all" || SearchActivity.searchType == "in design") {
                params.addProperty("search_term", searchWord)
                params.addProperty("search_type", "design")
            }
            params.add("details", detail)

            // The user token is sent with every request, and observeOn makes showDesigns run on
            // the UI thread.
            val observable = ApiClient().readPublicInventory(
                params,
                Prefs.getString("user_token")
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            observable.onError { it -> it.printStackTrace() }
                .subscribe(
                    {
                        // An unsuccessful response is dropped without telling the view.
                        if (it.success) {
                            // Items with a null createdBy are removed before the cap, so 5 results
                            // with one null creator leave 4, and 3 are shown.
                            var readInventories = it.details.filter { (it.createdBy != null) }
                            if (readInventories.size > 3) {
                                readInventories = readInventories.subList(0, 3)
                            }
                            // toMutableList hands the view a new list, not the subList view of the
                            // filtered list.
                            mView?.showDesigns(readInventories.toMutableList())
                        }
                    },
                    { err ->
                        err.printStackTrace()
                    })
        }
    }

    /**
     * Follows the same flow as loadDesigns, with item_type Product, the "in product" search type
     * and showProducts.
     */
    override fun loadProducts(context: Context, searchWord: String) {
        if (Config.checkInternetConnection(context)) {

            val detail = JsonObject()
            detail.addProperty(
                "item_type", "Product"
            )
            detail.addProperty(
                "item_visibility", "Public"
            )
            detail.addProperty(
                "status", "approved"
            )

            val params = JsonObject()
            params.addProperty("offset", "0")
            //item name
            if (Prefs.getString("selectedLang") == "arabic") {
                params.addProperty("item_name_ar", searchWord)
            } else {
                params.addProperty("item_name", searchWord)
            }

            if (SearchActivity.searchType == "in all" || SearchActivity.searchType == "in product") {
                params.addProperty("search_type", "product")
                params.addProperty("search_term", searchWord)
            }
            params.add("details", detail)

            val observable = ApiClient().readPublicInventory(
                params,
                Prefs.getString("user_token")
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            observable.onError { it -> it.printStackTrace() }
                .subscribe(
                    {
                        if (it.success) {
                            var readInventories = it.details.filter {
                                (it.createdBy != null)
                            }
                            if (readInventories.size > 3) {
                                readInventories = readInventories.subList(0, 3)
                            }
                            mView?.showProducts(readInventories.toMutableList())
                        }

                    },
                    { err ->
                        err.printStackTrace()
                    })
        }
    }

    override fun loadBusinesses(context: Context, searchWord: String) {
        // Checks connectivity through the application context instead of the given context.
        if (Config.checkInternetConnection(context.applicationContext)) {
            // Filters users, not items, by their user type and approval status.
            val detail = JsonObject()
            detail.addProperty(
                "user_type", "Business"
            )
            detail.addProperty(
                "user_status", "approved"
            )

            val params = JsonObject()
            params.addProperty("offset", "0")
            // Picks the business name key in English or Arabic, using the same "arabic" rule as
            // the item searches.
            when (Prefs.getString("selectedLang")) {
                //business name arabic
                "arabic" -> params.addProperty("business_name_arabic", searchWord)
                //business name english
                else -> params.addProperty("business_name_english", searchWord)
            }
            // For "in all" or "in business", adds search_type and search_term next to the name
            // key.
            if (SearchActivity.searchType == "in all" || SearchActivity.searchType == "in business") {
                params.addProperty("search_type", "business")
                params.addProperty("search_term", searchWord)
            }
            params.add(
                "details", detail
            )
            // Calls a separate endpoint whose response lists businesses in its user field.
            val observable = ApiClient().readFilteredBusinesses(
                params,
                Prefs.getString("user_token")
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            observable.onError { it -> it.printStackTrace() }
                .subscribe(
                    { publicBusinessPojo ->
                        if (publicBusinessPojo.success) {
                            // The language is read again when the response arrives, so the name
                            // used for filtering follows the current preference.
                            if (Prefs.getString("selectedLang") == "arabic") {
                                var readUsers = publicBusinessPojo.user.filter {
                                    // Names that are empty or only whitespace are dropped, so a
                                    // name of "  " is not shown.
                                    it.businessNameArabic.trim().isNotEmpty()
                                }
                                // Caps the list at three entries after filtering, as the item
                                // searches do.
                                if (readUsers.size > 3) {
                                    readUsers = readUsers.subList(0, 3)
                                }
                                mView?.showBusinesses(readUsers.toMutableList())
                            } else {
                                var readUsers = publicBusinessPojo.user.filter {
                                    it.businessNameEnglish.trim().isNotEmpty()
                                }
                                if (readUsers.size > 3) {
                                    readUsers = readUsers.subList(0, 3)
                                }
                                mView?.showBusinesses(readUsers.toMutableList())
                            }
                        }
                    },
                    { err ->
                        err.printStackTrace()
                    })
        }
    }
}
