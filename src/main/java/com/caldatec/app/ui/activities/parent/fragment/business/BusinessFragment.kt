/*
 * Shows a pageable list of business users with a row of filter types and a row of applied filters,
 * and keeps it in step with filter, update and location events. Loads go through the presenter,
 * and results come back through the BusinessContract.View methods implemented here:
 * showBusinessList replaces the rows, updateList appends a page, and showNoItemFound and
 * noInternet cover empty and offline answers. Every load call shares the same state:
 * appliedFilters, distance, lat, longitude, searchTerm and the page counter offset. A refresh or
 * any filter change empties the rows and sets offset back to 0 before loading. EventBus handlers
 * are registered only between onStart and onStop, and each one takes its sticky event out so that
 * a later registration does not replay it.
 */
package com.caldatec.app.ui.activities.parent.fragment.business

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.firebase.FirebaseAnalyticsHelper
import com.caldatec.app.model.AppliedFilters
import com.caldatec.app.model.BusinessFilterEvent
import com.caldatec.app.model.BusinessUpdateEvent
import com.caldatec.app.model.Filter
import com.caldatec.app.model.GpsEnableEvent
import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpFragment
import com.caldatec.app.ui.activities.inventory.AppliedFiltersAdapter
import com.caldatec.app.ui.activities.inventory.FilterTypeAdapter
import com.caldatec.app.ui.activities.search.SearchActivity
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.GpsUtils
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BusinessFragment : BaseMvpFragment<BusinessContract.View, BusinessPresenter>(),
    BusinessContract.View, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    companion object {
        /**
         * A null searchWord is stored as null, and onViewCreated then shows the normal search bar.
         * A non-null word hides that bar and is passed as searchTerm to every load.
         */
        fun getInstance(searchWord: String?): BusinessFragment {
            return BusinessFragment().apply {
                arguments = Bundle().apply {
                    putString("searchWord", searchWord)
                }
            }
        }
    }

    private var isCategorySelected = false

    override var presenter = BusinessPresenter()
    /**
     * Backing list for BusinessAdapter. It is changed in place and never reassigned, so every
     * notify call here refers to the list that the adapter was built with.
     */
    private var businessess = ArrayList<UserModel>()
    /**
     * Page number, not an item count. Each scroll to the bottom adds 1, and a refresh or filter
     * change sets it back to 0.
     */
    private var offset: Int = 0
    /**
     * Empty means no distance filter is active. It takes the value of an added distance filter and
     * is emptied when that filter is removed. onRequestPermissionsResult reloads only when it is
     * non-empty.
     */
    private var distance: String = ""
    /**
     * Coordinates held as text, empty until a last known location is read. The first load and a
     * retry pass null here instead.
     */
    private var lat: String = ""
    private var longitude: String = ""
    private var searchTerm: String?=null
    /**
     * Set when a page comes back empty while rows are already shown. It stops the bottom-scroll
     * listener from asking for more until a refresh or filter change clears it.
     */
    private var noMoreItem=false
    /**
     * Add events overwrite an entry that has the same filter name instead of adding a second one.
     * The same list instance is passed to both filter adapters and to every load.
     */
    private var appliedFilters: ArrayList<AppliedFilters> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_business, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments=arguments
        if (arguments?.getString("searchWord") != null) {
            requireView().findViewById<View>(R.id.search).visibility=View.GONE
            searchTerm= arguments.getString("searchWord")
        }
        // The field is not focusable, so a tap does not bring up the keyboard. The tap reaches
        // onClick, which opens SearchActivity instead.
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.searchField).isFocusable =
            false
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.searchField)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.searchField).hint =
            LanguageConst.SEARCH
        requireView().findViewById<AppCompatImageView>(R.id.back).visibility = View.INVISIBLE
        // The spinner stays on until one of the result callbacks turns it off.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // The country filter is added before the first load, so the opening page already applies
        // it. If reading the user fails, the error is printed and the load goes ahead without that
        // filter.
        if (Prefs.getBoolean("isLoggedIn")) {
            try {
                val loggedInUser = CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()
                if (loggedInUser.userCountry.isNotEmpty()) {
                    appliedFilters.add(
                        AppliedFilters(
                            "user_country",
                            loggedInUser.userCountry,
                            loggedInUser.userCountry
                        )
                    )
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        // Filters and categories are requested before the first page. The first page passes offset
        // 0, false, and no coordinates, since none have been read yet.
        presenter.loadBusinessFilters(context!!)
        presenter.loadBusinessCategories(context!!)
        presenter.loadBusinesses(
            activity!!,
            offset,
            false,
            appliedFilters,
            distance,
            null,
            null,
            searchTerm
        )
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.searchField -> {
                FirebaseAnalyticsHelper.logEvent(activity!!, "Search", "Search", "Business Screen")
                val intent = Intent(activity!!, SearchActivity::class.java)
                intent.putExtra("searchType", "in business")
                activity!!.startActivity(intent)
            }
            // Retry hides the offline overlay, then repeats the first-load call at the current
            // offset with no coordinates.
            R.id.retry -> {
                requireView().findViewById<View>(R.id.noInternet).visibility = View.GONE
                requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
                presenter.loadBusinesses(
                    activity!!,
                    offset,
                    false,
                    appliedFilters,
                    distance,
                    null,
                    null,
                    searchTerm
                )
            }
        }
    }

    override fun showFilterTypes() {
        // Working on a copy means that inserting the header entry at index 0 leaves the shared
        // Constant.businessFilters unchanged.
        val finalFilter: ArrayList<Filter> = ArrayList()
        finalFilter.addAll(Constant.businessFilters)
        finalFilter.add(
            0,
            Filter("", "", LanguageConst.FILTERS, LanguageConst.FILTERS, emptyList())
        )

        val linearLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.filterType).layoutManager =
            linearLayoutManager

        requireView().findViewById<RecyclerView>(R.id.filterType).adapter =
            FilterTypeAdapter(
                finalFilter,
                "businessFilter",
                activity!!,
                childFragmentManager,
                appliedFilters
            )

        // Stops the spinner, then builds the applied-filters row from the current list.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        showAppliedFilters()
    }

    /**
     * Builds a fresh layout manager and adapter on each call, so it can run again after the filter
     * list changes, as addCountryFilter does.
     */
    override fun showAppliedFilters() {
        requireView().findViewById<RecyclerView>(R.id.appliedFilterItems).layoutManager =
            LinearLayoutManager(
                context!!,
                LinearLayoutManager.HORIZONTAL,
                false
            )

        requireView().findViewById<RecyclerView>(R.id.appliedFilterItems).adapter =
            AppliedFiltersAdapter(appliedFilters, context!!, "Business")
    }

    /**
     * Replaces the rows with a first page and builds a new adapter around the same backing list.
     * The scroll listener added here drives paging.
     */
    override fun showBusinessList(list: List<UserModel>) {
        requireView().findViewById<View>(R.id.noItem).visibility=View.GONE
        businessess.clear()
        businessess.addAll(list)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        requireView().findViewById<RecyclerView>(R.id.businessList).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.businessList).adapter =
            BusinessAdapter(businessess, activity!!)
        requireView().findViewById<RecyclerView>(R.id.businessList)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // This fires when the list can no longer scroll down, that is, when the last
                    // row is in view. The isRefreshing check stops a second request while one is
                    // running, and noMoreItem stops requests after an empty page.
                    if(!recyclerView.canScrollVertically(1) && !requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing && !noMoreItem) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing =
                            true
                        // After the first page at 0, the first bottom scroll asks for page 1 and
                        // the next asks for page 2.
                        offset += 1
                        presenter.loadBusinesses(
                            activity!!,
                            offset,
                            true,
                            appliedFilters,
                            distance,
                            lat,
                            longitude,
                            searchTerm
                        )
                    }
                }
            })
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
    }

    /**
     * An empty answer is read in two ways. With no rows shown, it is a true empty result and the
     * placeholder appears. With rows shown, it marks the end of paging, so noMoreItem is set.
     */
    override fun showNoItemFound() {
        if (businessess.isEmpty()) {
            requireView().findViewById<AppCompatImageView>(R.id.noItemImage).setImageDrawable(
                ContextCompat.getDrawable(context!!, R.drawable.professional)
            )
            requireView().findViewById<View>(R.id.noItem).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.noItemMsg).text = LanguageConst.NO_BUSINESS

        }else{
            noMoreItem=true
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
    }

    override fun updateList(list: List<UserModel>) {
        requireView().findViewById<View>(R.id.noItem).visibility=View.GONE
        businessess.addAll(list)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        // New rows go at the end, so the inserted range starts at the old size. For example, with
        // 10 rows and a page of 5, size becomes 15 and the range covers positions 10 to 14.
        requireView().findViewById<RecyclerView>(R.id.businessList).adapter!!.notifyItemRangeInserted(businessess.size-list.size, list.size)
    }

    /**
     * Adds the user's country as a filter and restarts from the first page through onRefresh,
     * which loads only when a connection is present.
     */
    override fun addCountryFilter() {
        if (Prefs.getBoolean("isLoggedIn")) {
            val loggedInUser = CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()
            if (loggedInUser.userCountry.isNotEmpty()) {
                appliedFilters.add(
                    AppliedFilters(
                        "user_country",
                        loggedInUser.userCountry,
                        loggedInUser.userCountry
                    )
                )
                showAppliedFilters()
                onRefresh()
            }
        }
    }

    /**
     * An empty screen gets the full overlay with a retry button. When rows are already shown, they
     * stay and showNoInternet is called instead.
     */
    override fun noInternet() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        if (businessess.isEmpty()) {
            requireView().findViewById<View>(R.id.noInternet).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.noInternetTxt).text = LanguageConst.NO_NETWORK
            requireView().findViewById<AppCompatButton>(R.id.retry).text = LanguageConst.RETRY
            requireView().findViewById<AppCompatButton>(R.id.retry).setOnClickListener(this)
        } else {
            showNoInternet()
        }
    }

    /**
     * Resets the paging state and empties the rows, then asks for page 0 with the current filters
     * and coordinates. When offline, the rows already shown are kept.
     */
    override fun onRefresh() {
        if (Config.checkInternetConnection(context!!)) {
            noMoreItem=false
            businessess.clear()
            requireView().findViewById<RecyclerView>(R.id.businessList).adapter!!.notifyDataSetChanged()
            offset = 0
            presenter.loadBusinesses(
                activity!!,
                offset,
                true,
                appliedFilters
                , distance,
                lat,
                longitude,
                searchTerm
            )
        }else{
            showNoInternet()
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Because the handlers are sticky, the last event of each type posted while this fragment
        // was stopped is delivered when it registers here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onFilterChangedEvent(businessFilterEvent: BusinessFilterEvent) {
        // Removing the sticky event means it is handled only once. A null result means no sticky
        // event was stored, and then nothing changes.
        val stickyEvent: BusinessFilterEvent?= EventBus.getDefault().removeStickyEvent(BusinessFilterEvent::class.java)
        //Better check that an event was actually posted before
        if (stickyEvent != null) {
            // The rows are cleared and paging is reset before any reload, so results for the new
            // filter set start again from page 0.
            if (!businessess.isEmpty()) {
                businessess.clear()
                requireView().findViewById<RecyclerView>(R.id.businessList).adapter!!.notifyDataSetChanged()
            }
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
            offset = 0
            noMoreItem=false
            if (businessFilterEvent.opType == "Add") {
                // Through this path a filter name appears at most once. An existing entry with
                // that name is overwritten in place, for example distance 10 replaced by distance
                // 25, and a new name is appended.
                if (appliedFilters.any { it.filterName == businessFilterEvent.appliedFilter.filterName }) {
                    for (i in 0 until appliedFilters.size) {
                        if (appliedFilters[i].filterName == businessFilterEvent.appliedFilter.filterName) {
                            appliedFilters[i] = businessFilterEvent.appliedFilter
                        }
                    }
                } else {
                    appliedFilters.add(businessFilterEvent.appliedFilter)
                }
                when (businessFilterEvent.appliedFilter.filterName) {
                    "business_category" -> {
                        requireView().findViewById<RecyclerView>(R.id.filterType).adapter!!.notifyDataSetChanged()
                        // Subcategories from the previous category are dropped before those of the
                        // new value are requested. The list then reloads with the new category.
                        Constant.inventorySubcategory.clear()
                        presenter.loadBusinessSubcategories(
                            context!!,
                            businessFilterEvent.appliedFilter.filterValue
                        )
                        presenter.loadBusinesses(
                            activity!!,
                            offset,
                            false,
                            appliedFilters,
                            distance,
                            lat,
                            longitude,
                            searchTerm
                        )
                    }
                    "distance" -> {
                        // The value is kept in distance as well as in appliedFilters, because the
                        // load calls take it as a separate argument.
                        distance = businessFilterEvent.appliedFilter.filterValue
                        // Without permission this asks for it, and onRequestPermissionsResult loads
                        // once it is granted. With permission, the list reloads once a non-null last
                        // location arrives; a null one shows the enable-location message.
                        if (checkForLocationPermission(context!!)) {
                            val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(
                                    activity!!
                                )
                            fusedLocationProviderClient.lastLocation.addOnSuccessListener {
                                if (it != null) {
                                    lat = it.latitude.toString()
                                    longitude = it.longitude.toString()
                                    presenter.loadBusinesses(
                                        activity!!,
                                        offset,
                                        false,
                                        appliedFilters,
                                        distance,
                                        lat,
                                        longitude,
                                        searchTerm
                                    )
                                } else {
                                    showSnackbar(activity!!, LanguageConst.ENABLE_LOCATION)
                                    requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                                }
                            }
                        }
                    }
                    else -> {
                        // Other filter types need only a reload with the updated list.
                        presenter.loadBusinesses(
                            activity!!,
                            offset,
                            false,
                            appliedFilters,
                            distance,
                            lat,
                            longitude,
                            searchTerm
                        )
                    }
                }
            } else if (businessFilterEvent.opType == "Remove") {
                appliedFilters.remove(businessFilterEvent.appliedFilter)
                // Removing the distance filter empties distance, which also keeps
                // onRequestPermissionsResult from reloading. Removing the category clears the
                // stored subcategories and redraws the filter row.
                if (businessFilterEvent.appliedFilter.filterName == "distance") {
                    distance = ""
                } else if (businessFilterEvent.appliedFilter.filterName == "business_category") {
                    Constant.businessSubCategoryList.clear()
                    isCategorySelected = true
                    requireView().findViewById<RecyclerView>(R.id.filterType).adapter!!.notifyDataSetChanged()
                }
                presenter.loadBusinesses(
                    activity!!,
                    offset,
                    false,
                    appliedFilters,
                    distance,
                    lat,
                    longitude,
                    searchTerm
                )
            }
            // Both Add and Remove change appliedFilters, so the applied-filters row is redrawn
            // after either one.
            requireView().findViewById<RecyclerView>(R.id.appliedFilterItems).adapter!!.notifyDataSetChanged()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onListUpdate(businessUpdateEvent: BusinessUpdateEvent) {
        val stickyEvent: BusinessUpdateEvent?= EventBus.getDefault().removeStickyEvent(BusinessUpdateEvent::class.java)
        //Better check that an event was actually posted before
        if (stickyEvent != null) {
            // pos must be a valid index into the current rows. The row is replaced in place, and
            // only that item is redrawn.
            businessess[businessUpdateEvent.pos]=businessUpdateEvent.business
            requireView().findViewById<RecyclerView>(R.id.businessList).adapter!!.notifyItemChanged(
                businessUpdateEvent.pos
            )
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLocationEnabled(locationEvent: GpsEnableEvent) {
        val stickyEvent: GpsEnableEvent?= EventBus.getDefault().removeStickyEvent(GpsEnableEvent::class.java)
        //Better check that an event was actually posted before
        if (stickyEvent != null && locationEvent.isEnabled) {
            if (checkForLocationPermission(context!!) && Constant.isGpsEnabled) {
                val fusedLocationProviderClient: FusedLocationProviderClient =
                    LocationServices.getFusedLocationProviderClient(activity!!)
                fusedLocationProviderClient.lastLocation.addOnSuccessListener {
                    if (it != null) {
                        // These coordinates go to the shared Constant fields, not to lat and
                        // longitude, so the list's own coordinates stay as they were.
                        Constant.currentLat = it.latitude
                        Constant.currentLong = it.longitude
                        presenter.updateCountry(context!!, it)
                    }
                }
            }
        }
    }

    /**
     * Below API 23 this returns true without asking. On newer versions, a missing permission
     * starts a request and returns false at once; the answer arrives later in
     * onRequestPermissionsResult with Constant.COARSE_PERMISSION_INT.
     */
    private fun checkForLocationPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                true
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                    Constant.COARSE_PERMISSION_INT
                )
                false
            }
        } else
            true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == Constant.COARSE_PERMISSION_INT) {
            // Only one permission is asked for, so only the first answer is read; a denial or a
            // cancelled request ends the wait for a location without asking again.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val fusedLocationProviderClient: FusedLocationProviderClient =
                    LocationServices.getFusedLocationProviderClient(activity!!)
                // This stores the coordinates and, when a distance filter waits for them, reloads
                // the list; a null last location shows the enable-location message.
                fusedLocationProviderClient.lastLocation.addOnSuccessListener {
                    if (it != null) {
                        lat = it.latitude.toString()
                        longitude = it.longitude.toString()
                        if (distance.isNotEmpty()) presenter.loadBusinesses(
                            activity!!,
                            offset,
                            false,
                            appliedFilters,
                            distance,
                            lat,
                            longitude,
                            searchTerm
                        )
                    } else {
                        showSnackbar(activity!!, LanguageConst.ENABLE_LOCATION)
                        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    }
                }
            } else {
                // After a denial nothing will load, so the spinner started by the filter change is
                // stopped here.
                requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            }
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Runs each time the fragment is shown or hidden by its host, but work happens only when
        // it becomes visible.
        if (menuVisible) {
            if (Constant.isProfileUpdated && Prefs.getBoolean("isLoggedIn")) {
                // The flag is read once and cleared, so a profile change updates this list only
                // one time. A flag left from before a logout waits for the next sign-in.
                Constant.isProfileUpdated=false
                // Finds the signed-in user's own row, if it is in the list, and swaps in the fresh
                // copy from the database. The break stops at the first match, and the user is read
                // from the database again for each check.
                if (businessess.any { it._id==CaldatecRoomDb.getAppDatabase(context!!).caldatecRoomDao().getUserDetails()._id }) {
                    for (i in 0 until businessess.size) {
                        if (businessess[i]._id == CaldatecRoomDb.getAppDatabase(context!!).caldatecRoomDao().getUserDetails()._id) {
                            businessess[i] =
                                CaldatecRoomDb.getAppDatabase(context!!).caldatecRoomDao().getUserDetails()
                            requireView().findViewById<RecyclerView>(R.id.businessList).adapter!!.notifyItemChanged(
                                i
                            )
                            break
                        }
                    }
                }
            }
            try {
                // The location prompt is shown only to a signed-in user who has no country, and
                // only while the saved flag is unset. The flag is saved as soon as the prompt
                // starts, whatever the answer, and any exception here is printed and ignored.
                if (!Prefs.getBoolean("isLocationPrompted") && Prefs.getBoolean("isLoggedIn")) {
                    val loggedInUser = CaldatecRoomDb.getAppDatabase(context!!).caldatecRoomDao().getUserDetails()
                    if (loggedInUser.userCountry.isEmpty()) {
                        GpsUtils(context).turnGPSOn { isGPSEnabled ->
                            Constant.isGpsEnabled = true
                        }
                        Prefs.putBoolean("isLocationPrompted", true)

                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

    }
}
