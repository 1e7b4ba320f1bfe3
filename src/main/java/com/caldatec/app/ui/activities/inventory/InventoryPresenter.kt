/*
 * Builds JSON requests for the inventory screen, sends them through ApiClient with the stored user
 * token, and passes the parsed results to the attached view on the main thread. Network work runs
 * on the io scheduler, and each method first checks connectivity. Listing results go to the view
 * and filter types go to showFilterTypes. Subcategories are written into the shared
 * Constant.inventorySubcategory list instead of the view, so readers of that list see only the
 * latest response.
 */
package com.caldatec.app.ui.activities.inventory

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.google.gson.JsonObject
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.AppliedFilters
import com.caldatec.app.model.FilterPojo
import com.caldatec.app.model.ReadInventory
import com.caldatec.app.model.ReadInventorySubcategory
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.Prefs

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class InventoryPresenter : BaseMvpPresenterImpl<InventoryContract.View>(),
    InventoryContract.Presenter {


    override fun loadInventories(
        context: FragmentActivity,
        offset: Int,
        loadMore: Boolean,
        itemType:String,
        filters: List<AppliedFilters>
    ) {
        // When offline, only this method tells the view; loadFilters and
        // loadInventorySubcategories return silently.
        if (Config.checkInternetConnection(context)) {
            val details = JsonObject()
            details.addProperty("item_type", itemType)
            details.addProperty("item_visibility", "Public")
            details.addProperty("status", "approved")

            // Each applied filter becomes a top-level field of details. A repeated filterName
            // replaces the earlier value, because Gson's addProperty overwrites. So does a
            // filterName equal to item_type, item_visibility or status.
            if (filters.isNotEmpty()) {
                for (i in 0 until filters.size) {
                    details.addProperty(filters[i].filterName, filters[i].filterValue)
                }
            }

            val jsonObject = JsonObject()
            // The offset is sent as a string, so offset 20 goes out as "20".
            jsonObject.addProperty("offset", "$offset")
            jsonObject.add("details", details)

            // The !! requires a stored user_token. Without one, a NullPointerException is thrown
            // here, before any request is made or any view callback runs.
            val call: Observable<ReadInventory> = ApiClient().readPublicInventory(jsonObject, Prefs.getString("user_token")!!)
            call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onError { it.printStackTrace() }
                .subscribe({
                    if (it.success) {
                        // Only items with a creator, a name in the selected language and at least one image are shown
                        if (Prefs.getString("selectedLang") == "arabic") {
                            // Both branches apply the same filter; loadMore only changes which
                            // view callback receives the page.
                            if (!loadMore) {
                                mView?.showDesigns(it.details.filter { item -> item.createdBy != null && !item.itemNameAr.isNullOrBlank()  && item.itemImg.isNotEmpty() })
                            }
                            else {
                                mView?.updateDesignList(it.details.filter { item -> item.createdBy != null && !item.itemNameAr.isNullOrBlank()  && item.itemImg.isNotEmpty() })
                            }
                        }
                        else {
                            if (!loadMore) {
                                mView?.showDesigns(it.details.filter { item -> item.createdBy != null && !item.itemName.isNullOrBlank()  && item.itemImg.isNotEmpty() })
                            }
                            else {
                                mView?.updateDesignList(it.details.filter { item -> item.createdBy != null && !item.itemName.isNullOrBlank()  && item.itemImg.isNotEmpty() })
                            }
                        }
                    }
                    else {
                        // A response with success false (an empty page) is shown as no items
                        // found.
                        mView?.showNoItemFound()
                    }
                }, {
                    // A failed request is shown as a lost connection, not as the end of the list.
                    mView?.noInternet()
                    it.printStackTrace()
                })

        }
        else {
            mView?.noInternet()
        }
    }

    override fun loadFilters(context: Context, itemType: String) {
        if (Config.checkInternetConnection((context))) {

            val jsonObject = JsonObject()
            jsonObject.add("filters", JsonObject().apply {
                this.addProperty("status", "approved")

                // Only the exact type "Design" narrows filters by filter_type; any other itemType
                // sends status alone.
                if (itemType == "Design") {
                    this.addProperty("filter_type", "Design")
                }
            })

            val call: Observable<FilterPojo> =
                ApiClient().readInventoryFilters(jsonObject, Prefs.getString("user_token")!!)

            call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onError { it.printStackTrace() }
                .subscribe({
                    // A failed or unsuccessful response leaves the view untouched, so no filter
                    // types are shown.
                    if (it.success) {
                        mView?.showFilterTypes(it.details)
                    }
                }, {
                    it.printStackTrace()
                })
        }
    }

    override fun loadInventorySubcategories(context: Context, categoryOid: String) {
        // When offline, the shared list keeps whatever an earlier call stored.
        if (Config.checkInternetConnection((context))) {
            val call: Observable<ReadInventorySubcategory> =
                ApiClient().readInventorySubcategories(categoryOid, Prefs.getString("user_token")!!)
            call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onError { it.printStackTrace() }
                .subscribe({
                    // The list is cleared on every response and on error, so it never mixes
                    // subcategories from two categories. After an unsuccessful response it stays
                    // empty.
                    Constant.inventorySubcategory!!.clear()
                    if (it.success) {
                        Constant.inventorySubcategory!!.addAll(it.details)
                    }
                }, {
                    Constant.inventorySubcategory!!.clear()
                    it.printStackTrace()
                })
        }

    }
}
