/*
 * Feeds a business listing screen: it caches business categories and filter definitions in shared
 * lists on Constant, refreshes subcategories, builds JSON queries for business searches, and
 * updates the stored user's country from a location. Each method first checks connectivity through
 * Config. Requests carry the token saved in Prefs under "user_token", run on Schedulers.io and
 * deliver results on the Android main thread. Categories and filters are requested only while
 * their Constant lists are empty, while subcategories are replaced on every call. Results and
 * errors reach the screen through calls on mView.
 */
package com.caldatec.app.ui.activities.parent.fragment.business

import android.content.Context
import android.location.Location

import androidx.fragment.app.FragmentActivity

import com.google.gson.JsonObject
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.AppliedFilters
import com.caldatec.app.model.BusinessCategoryPojo
import com.caldatec.app.model.BusinessSubCategoryPojo
import com.caldatec.app.model.FilterPojo
import com.caldatec.app.model.PublicBusinessDistanceFilterPojo
import com.caldatec.app.model.PublicBusinessOtherFilterPojo
import com.caldatec.app.model.UserResponsePojo
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.ui.activities.search.SearchActivity
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.Prefs

import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class BusinessPresenter : BaseMvpPresenterImpl<BusinessContract.View>(), BusinessContract.Presenter {

    override fun loadBusinessCategories(context: Context) {
        if (Config.checkInternetConnection(context)) {
            // The request is skipped once the shared list holds items. No view callback follows,
            // so the screen has to read Constant.businessCategoryList itself after the request
            // completes.
            if (Constant.businessCategoryList.isEmpty()) {
                // The response details are appended without checking the response's success flag.
                ApiClient().readBusinessCategories(Prefs.getString("user_token"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .onError { it.printStackTrace() }
                    .subscribe(
                        { response: BusinessCategoryPojo ->
                            Constant.businessCategoryList.addAll(response.details)
                        },
                        { it.printStackTrace() })
            }
        } else {
            mView?.showNoInternet()
        }
    }

    override fun loadBusinessSubcategories(context: Context, categoryOid: String) {
        if (Config.checkInternetConnection(context)) {
            ApiClient().readBusinessSubCategories(categoryOid, Prefs.getString("user_token"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onError { it.printStackTrace() }
                .subscribe({ response: BusinessSubCategoryPojo ->
                    Constant.businessSubCategoryList.clear()
                    // The list is cleared before the success check. A failed response therefore
                    // leaves it empty rather than keeping the previous category's subcategories.
                    if (response.success) Constant.businessSubCategoryList.addAll(
                        response.details
                    )
                }, { it.printStackTrace() })
        } else {
            mView?.showNoInternet()
        }
    }

    override fun loadBusinessFilters(context: Context) {
        if (Config.checkInternetConnection(context)) {
            // Builds the request body {"filters":{"status":"approved"}}, so only approved filter
            // definitions are requested.
            val jsonObject = JsonObject()
            val json = JsonObject()
            json.addProperty("status", "approved")
            jsonObject.add("filters", json)
            // When filters are already cached, the view is told straight away and no request is
            // made.
            if (Constant.businessFilters.isEmpty()) {
                ApiClient().readBusinessFilters(
                    jsonObject,
                    Prefs.getString("user_token")
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .onError { it.printStackTrace() }.subscribe(
                        { response: FilterPojo ->
                            if (response.success) {
                                // The cache is replaced only on success. showFilterTypes still
                                // runs on failure, and the view then sees whatever the list
                                // already held.
                                Constant.businessFilters.clear()
                                Constant.businessFilters.addAll(response.details)
                            }
                            mView?.showFilterTypes()
                        },
                        { it.printStackTrace() })
            } else {
                // The non-null assertion throws if no view is attached, unlike the safe calls
                // elsewhere.
                mView!!.showFilterTypes()
            }
        } else {
            mView?.showNoInternet()
        }
    }

    override fun loadBusinesses(
        context: FragmentActivity,
        offset: Int,
        loadMore: Boolean,
        filters: List<AppliedFilters>,
        distance: String,
        lat: String?,
        longitude: String?,
        searchTerm: String?
    ) {
        // The application context is used for the connectivity check.
        val applicationContext = context.applicationContext
        if (Config.checkInternetConnection(applicationContext)) {
            val details = JsonObject()
            details.addProperty("user_type", "Business")
            details.addProperty("user_status", "approved")
            // Distance filters are left out of details because distance travels as its own
            // top-level field. Every other filter is written under its own name, so a later filter
            // with the same name overwrites an earlier one. For example, [user_country=A,
            // distance=10] gives details {user_type, user_status, user_country:"A"}.
            for (filter in filters) {
                if (filter.filterName != "distance") {
                    if (filter.filterName == "user_country") {
                        details.addProperty("user_country", filter.filterValue)
                    } else {
                        details.addProperty(filter.filterName, filter.filterValue)
                    }
                }
            }
            val parent = JsonObject()
            // The offset is sent as a string, not a JSON number.
            parent.addProperty("offset", offset.toString())
            if (!searchTerm.isNullOrEmpty()) {
                // Any language preference other than "arabic" sends the term as an English name.
                if (Prefs.getString("selectedLang") != "arabic") {
                    parent.addProperty("business_name_english", searchTerm)
                } else {
                    parent.addProperty("business_name_arabic", searchTerm)
                }
                // SearchActivity.searchType is shared static state, so the search mode last chosen
                // in that activity decides whether search_type and search_term are added.
                if (SearchActivity.searchType == "in all" || SearchActivity.searchType == "in business") {
                    parent.addProperty("search_type", "business")
                    parent.addProperty("search_term", searchTerm)
                }
            }
            parent.add("details", details)
            // A non-empty distance picks the distance endpoint. A null lat or longitude is added
            // as JSON null.
            if (distance.isNotEmpty()) {
                parent.addProperty("distance", distance)
                parent.addProperty("lat", lat)
                parent.addProperty("long", longitude)
                ApiClient().readDistFilteredBusinesses(
                    parent,
                    Prefs.getString("user_token")
                )
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .onError { it.printStackTrace() }
                    .subscribe(
                        { response: PublicBusinessDistanceFilterPojo ->
                            if (response.success) {
                                // The distance response wraps each business user in an item, so
                                // the users are extracted before filtering.
                                response.details.map { it.user }.apply {
                                    // Only businesses with a name in the selected language are shown
                                    if (Prefs.getString("selectedLang") == "arabic") {
                                        filter { it.businessNameArabic.orEmpty().trim().isNotEmpty() }
                                            .apply {
                                                // When loadMore is false the filtered users become
                                                // the whole list, and otherwise they go to
                                                // updateList. Names are trimmed first, so a name of
                                                // only spaces counts as missing and that business is
                                                // dropped.
                                                if (!loadMore) mView?.showBusinessList(this) else mView?.updateList(
                                                    this
                                                )
                                            }
                                    } else {
                                        filter { it.businessNameEnglish.orEmpty().trim().isNotEmpty() }
                                            .apply {
                                                if (!loadMore) mView?.showBusinessList(this) else mView?.updateList(
                                                    this
                                                )
                                            }
                                    }
                                }
                            } else {
                                // An unsuccessful response and a request error both end in
                                // showNoItemFound.
                                mView?.showNoItemFound()
                            }
                        },
                        {
                            mView?.showNoItemFound()
                            it.printStackTrace()
                        }
                    )
            } else {
                ApiClient().readFilteredBusinesses(parent, Prefs.getString("user_token"))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .onError { it.printStackTrace() }
                    .subscribe({ response: PublicBusinessOtherFilterPojo ->
                        if (response.success) {
                            // This endpoint returns the users directly in response.user, so no
                            // unwrapping is needed before the same language filter.
                            response.user.let {
                                if (Prefs.getString("selectedLang") == "arabic") {
                                    it.filter { it.businessNameArabic.orEmpty().trim().isNotEmpty() }
                                        .apply {
                                            if (!loadMore) mView?.showBusinessList(this) else mView?.updateList(
                                                this
                                            )
                                        }
                                } else {
                                    it.filter { it.businessNameEnglish.orEmpty().trim().isNotEmpty() }
                                        .apply {
                                            if (!loadMore) mView?.showBusinessList(this) else mView?.updateList(
                                                this
                                            )
                                        }
                                }
                            }
                        } else {
                            mView?.showNoItemFound()
                        }
                    },
                        {
                            mView?.showNoItemFound()
                            it.printStackTrace()
                        })
            }
        } else {
            // This method reports being offline through noInternet, not showNoInternet like the
            // other loaders.
            mView?.noInternet()
        }
    }

    override fun updateCountry(context: Context, location: Location) {
        if (Config.checkInternetConnection(context)) {
            // The stored user is read from Room on the calling thread before the request is built.
            // Its country is then replaced with the name Config derives from the location's
            // latitude and longitude.
            val user = CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()
            user.userCountry =
                Config.getCountryName(context, location.latitude, location.longitude)
            ApiClient().updateUserDetails(user, Prefs.getString("user_token"))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .onError { it.printStackTrace() }.subscribe(
                    { response: UserResponsePojo ->
                        if (response.success) {
                            // Only the first returned user is saved, so the response must contain
                            // at least one. An empty list throws IndexOutOfBoundsException inside
                            // the success callback.
                            CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().insertUser(
                                response.user[0]
                            )
                            // The country filter is added only after the update succeeds and the
                            // user is saved. Offline calls to updateCountry do nothing and tell
                            // the view nothing.
                            mView?.addCountryFilter()
                        }
                    },
                    { it.printStackTrace() })
        }
    }
}
