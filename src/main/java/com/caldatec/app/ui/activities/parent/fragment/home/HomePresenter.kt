/*
 * Backs the home screen by fetching public inventory pages and filling shared caches of
 * collections and brands, then refreshing the signed-in user's dealsIn in the local Room database.
 * Each method first checks connectivity, runs its request on the IO scheduler and receives the
 * result on the main thread. Feed results go to the attached view through the nullable mView, so
 * responses arriving after detach are dropped. Collections and brands land in Constant lists and
 * are fetched only while those lists are empty.
 */
package com.caldatec.app.ui.activities.parent.fragment.home

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.Prefs
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class HomePresenter : BaseMvpPresenterImpl<HomeContract.View>(), HomeContract.Presenter {

    /**
     * offset selects the page on the server, and loadMore decides whether the view receives a
     * fresh list or an update.
     */
    override fun loadInventories(context: FragmentActivity, offset: Int, loadMore: Boolean) {
        if (Config.checkInternetConnection(context)) {
            val body = JsonObject()
            body.addProperty("offset", offset.toString())
            val details = JsonObject()
            details.addProperty("item_visibility", "Public")
            details.addProperty("status", "approved")
            body.add("details", details)
            ApiClient().readPublicInventory(
                body,
                Prefs.getString("user_token")
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onError { it.printStackTrace() }
                .subscribe({
                    if (it.success) {
                        val selectedLang = Prefs.getString("selectedLang")
                        mView?.let { v ->
                            // Keep only business items that have a name in the selected language and at least one image
                            val list = it.details.filter {
                                // Arabic users are checked against itemNameAr and everyone else
                                // against itemName, so an item named "  " in the chosen language
                                // is dropped after trim.
                                val name = if (selectedLang != "arabic") it.itemName else it.itemNameAr
                                (it.createdBy != null && name.orEmpty().trim().isNotEmpty() && it.createdBy!!.userType == "Business" && it.itemImg.isNotEmpty())
                            }
                            // The filtered list can be empty even when the server returned items,
                            // and it is still passed on rather than triggering showNoItemFound.
                            if (!loadMore)
                                v.showFeedItems(list)
                            else
                                v.updateList(list)
                        }

                    } else
                        mView?.showNoItemFound()

                }, {
                    // A transport failure shows the same empty state as a response with success
                    // false.
                    mView?.showNoItemFound()
                    it.printStackTrace()
                })
        } else
            mView?.noInternet()
    }

    override fun loadCollections(context: Context) {
        // Skips the request when collectionList already has entries, so it is fetched at most once
        // until something empties the list.
        if (Config.checkInternetConnection(context) && Prefs.getBoolean("isLoggedIn") && Constant.collectionList.isEmpty()) {
            // The try only catches synchronous errors such as the Room lookup of the user's _id.
            // Request failures arrive in the error callback instead.
            try {
                ApiClient().readCollections(
                    CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id,
                    Prefs.getString("user_token")
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onError { it.printStackTrace() }
                    .subscribe({ response ->
                        if (response.success) {
                            // Two calls made before the first response both pass the empty check,
                            // so clearing first makes the later response replace the list instead
                            // of doubling it.
                            Constant.collectionList.clear()
                            Constant.collectionList.addAll(response.details)
                        }
                    }, { it.printStackTrace() })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun loadBrands(context: Context) {
        if (Config.checkInternetConnection(context)) {
            // Like collections, brands are cached in Constant and requested only when that list is
            // empty.
            if (Constant.brands.isEmpty()) {
                val body = JsonObject()
                val filters = JsonObject()
                filters.addProperty("status", "approved")
                filters.addProperty("filter_name", "brand")
                body.add("filters", filters)
                ApiClient().readInventoryFilters(
                    body,
                    Prefs.getString("user_token")
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onError { it.printStackTrace() }
                    .subscribe({ response ->
                        if (response.success) {
                            // Brands are sorted ascending by filterName before being added, so the
                            // cache keeps alphabetical order.
                            Constant.brands.addAll(response.details.sortedBy { it.filterName })
                        }
                    }, { it.printStackTrace() })
            }
        } else
            mView?.showNoInternet()
    }

    /**
     * Looks the business up by the stored userId, not the _id used for collections, and saves only
     * its dealsIn field locally.
     */
    override fun updateUserDetails(context: Context) {
        if (Config.checkInternetConnection(context) && Prefs.getBoolean("isLoggedIn")) {
            try {
                ApiClient().readBusinessById(
                    CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails().userId,
                    Prefs.getString("user_token")
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onError { it.printStackTrace() }
                    .subscribe({ response ->
                        if (response.success) {
                            Log.d("HomePresenter", "updateUserDetails: response is success")
                            // Only the first user in the response is read.
                            val user = response.user[0]
                            CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().updateDealsIn(user.dealsIn)
                        }
                    }, { it.printStackTrace() })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
