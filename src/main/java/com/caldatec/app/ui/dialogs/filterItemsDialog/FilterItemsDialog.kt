/*
 * A bottom sheet lists the values of one Filter, choosing an adapter by filter category and filter
 * name. getInstance puts the Filter and the category into the fragment arguments, and
 * onViewCreated reads them back before calling showFilterItems. showFilterItems sets the header in
 * the language stored in Prefs and installs a Business, Product or Design adapter; the "category"
 * and "subcategory" filters show the shared lists in Constant instead of the filter's own values.
 * For the business "distance" filter it also checks coarse-location permission and GPS, then
 * writes the last known location into Constant.currentLat and Constant.currentLong.
 * onRequestPermissionsResult repeats that location step once the permission is granted.
 */
package com.caldatec.app.ui.dialogs.filterItemsDialog

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.location.LocationServices
import com.caldatec.app.R
import com.caldatec.app.model.Filter
import com.caldatec.app.mvp.BaseMvpBottomsheetDialogFragment
import com.caldatec.app.util.Constant
import com.caldatec.app.util.GpsUtils
import com.caldatec.app.util.Prefs

class FilterItemsDialog : BaseMvpBottomsheetDialogFragment<FilterItemsContract.View, FilterItemsPresenter>(),
        FilterItemsContract.View, View.OnClickListener {

    override var presenter: FilterItemsPresenter = FilterItemsPresenter()

    /**
     * These two fields are filled only from the arguments in onViewCreated; showFilterItems
     * dereferences filter with !!, so it must run after they are set.
     */
    private var filterCategory: String = ""
    private var filter: Filter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_filter_items, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatImageView>(R.id.close).setOnClickListener(this)
        arguments?.let {
            // A missing "filter" or "filterCategory" key throws here, because the null is cast or
            // asserted to a non-null type; the arguments should come from getInstance.
            filter = it.getSerializable("filter") as Filter
            filterCategory = it.getString("filterCategory")!!
            showFilterItems()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showFilterItems() {
        // With "arabic" selected, the header shows filterNameAr; otherwise each space-separated
        // word of filterName is capitalized, so "product type" becomes "Product Type".
        when(Prefs.getString("selectedLang")){
            "arabic"->requireView().findViewById<AppCompatTextView>(R.id.filterType).text = filter!!.filterNameAr
            else->requireView().findViewById<AppCompatTextView>(R.id.filterType).text = filter!!.filterName.split(' ').joinToString(" ") { it.capitalize() }
        }

        requireView().findViewById<RecyclerView>(R.id.filterItems).layoutManager = LinearLayoutManager(context!!)
        // The outer when has no else branch, so an unknown filterCategory leaves the RecyclerView
        // without an adapter and the list stays empty.
        when(filterCategory){
            "businessFilter"->{
                when(filter!!.filterName){
                    "city"->{
                        // The city filter passes the fixed key "business_city" instead of
                        // filter.filterName as the adapter's first argument.
                        requireView().findViewById<RecyclerView>(R.id.filterItems).adapter = BusinessFilterItemsAdapter(
                                "business_city",
                                filter!!.filterValues,
                                context!!,
                                this
                        )
                    }
                    "distance"->{
                        // The distance branch also refreshes the stored location.
                        // checkForLocationPermission returns false while its permission request is
                        // pending, so on that first call the GpsUtils branch runs as well.
                        requireView().findViewById<RecyclerView>(R.id.filterItems).adapter = BusinessFilterItemsAdapter(
                                "distance",
                                filter!!.filterValues,
                                context!!,
                                this
                        )
                        // getting current lat long
                        if(checkForLocationPermission(context!!) && Constant.isGpsEnabled){
                            val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity!!)
                            // lastLocation reports asynchronously and may deliver null, which
                            // location?.apply skips; Constant.currentLat and Constant.currentLong
                            // can therefore change after the list is already shown.
                            fusedLocationProviderClient.lastLocation.addOnSuccessListener { location->
                                location?.apply {
                                    try {
                                        Constant.currentLat = latitude
                                        Constant.currentLong = longitude
                                    }catch (ex: Exception){ ex.printStackTrace() }
                                }
                            }
                        }else{
                            // The callback flips Constant.isGpsEnabled, which is the flag the
                            // location branch above checks on its next run.
                            GpsUtils(context).turnGPSOn {
                                Constant.isGpsEnabled = true
                            }
                        }
                    }
                    "category"->{
                        // The category and subcategory branches show the shared
                        // Constant.businessCategoryList and Constant.businessSubCategoryList
                        // instead of filter.filterValues.
                        requireView().findViewById<RecyclerView>(R.id.filterItems).adapter = BusinessFilterItemsAdapter(
                                filter!!.filterName,
                                Constant.businessCategoryList,
                                context!!,
                                this
                        )
                    }
                    "subcategory"->{
                        requireView().findViewById<RecyclerView>(R.id.filterItems).adapter = BusinessFilterItemsAdapter(
                                filter!!.filterName,
                                Constant.businessSubCategoryList,
                                context!!,
                                this
                        )
                    }
                    else->{
                        requireView().findViewById<RecyclerView>(R.id.filterItems).adapter = BusinessFilterItemsAdapter(
                                filter!!.filterName,
                                filter!!.filterValues,
                                context!!,
                                this
                        )
                    }
                }
            }
            "productFilter"->{
                when(filter!!.filterName){
                    "category"->{
                        // Product filters take categories and subcategories from
                        // Constant.inventoryCategoryList and Constant.inventorySubcategory, and
                        // every other name uses the filter's own values.
                        requireView().findViewById<RecyclerView>(R.id.filterItems).adapter = ProductFilterItemAdapter(
                                filter!!.filterName,
                                Constant.inventoryCategoryList,
                                context!!,
                                this
                        )
                    }
                    "subcategory"->{
                        requireView().findViewById<RecyclerView>(R.id.filterItems).adapter = ProductFilterItemAdapter(
                                filter!!.filterName,
                                Constant.inventorySubcategory,
                                context!!,
                                this
                        )
                    }
                    else->{
                        requireView().findViewById<RecyclerView>(R.id.filterItems).adapter = ProductFilterItemAdapter(
                                filter!!.filterName,
                                filter!!.filterValues,
                                context!!,
                                this
                        )
                    }
                }
            }
            "designFilter"->{
                when(filter!!.filterName){
                    "category"->{
                        // The design branches mirror the product ones, with the same inventory
                        // lists, but build DesignFilterItemAdapter.
                        requireView().findViewById<RecyclerView>(R.id.filterItems).adapter = DesignFilterItemAdapter(
                                filter!!.filterName,
                                Constant.inventoryCategoryList,
                                context!!,
                                this
                        )
                    }
                    "subcategory"->{
                        requireView().findViewById<RecyclerView>(R.id.filterItems).adapter = DesignFilterItemAdapter(
                                filter!!.filterName,
                                Constant.inventorySubcategory,
                                context!!,
                                this
                        )
                    }
                    else->{
                        requireView().findViewById<RecyclerView>(R.id.filterItems).adapter = DesignFilterItemAdapter(
                                filter!!.filterName,
                                filter!!.filterValues,
                                context!!,
                                this
                        )
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Only the close icon registers this listener, and clicks from any other view are ignored.
        if(v!!.id == R.id.close)
            dismiss()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code used by checkForLocationPermission is handled. Android delivers an
        // empty grantResults array when the request is interrupted, and index 0 is read because a
        // single permission was requested.
        if (requestCode==Constant.COARSE_PERMISSION_INT){
            if (grantResults.isNotEmpty() && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                // The permission is granted by now, so this check returns true without a new
                // request; the location is still read only if Constant.isGpsEnabled is set.
                if(checkForLocationPermission(context!!) && Constant.isGpsEnabled){
                    // getting current lat long

                    val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity!!)
                    fusedLocationProviderClient.lastLocation.addOnSuccessListener { location->
                        location?.apply {
                            Constant.currentLat = latitude
                            Constant.currentLong = longitude
                        }
                    }
                }else{
                    GpsUtils(context).turnGPSOn {
                        Constant.isGpsEnabled = true
                    }
                }
            }
        }
    }


    /**
     * getInstance is a member function, so it is called on an existing instance, yet it returns a
     * new dialog. The new dialog's arguments carry the Filter as a Serializable under "filter" and
     * the category string under "filterCategory", which are the keys onViewCreated reads.
     */
    fun getInstance(filter: Filter, filterCategory: String): FilterItemsDialog {
        val filterItemsDialog = FilterItemsDialog()
        val bundle = Bundle()
        bundle.putSerializable("filter", filter)
        bundle.putString("filterCategory", filterCategory)
        filterItemsDialog.arguments = bundle
        return filterItemsDialog
    }

    /**
     * Below API 23 (M) there are no runtime permissions, so it returns true. On M and later it
     * returns true if coarse location is already granted. Otherwise it starts requestPermissions
     * and returns false, and the outcome arrives in onRequestPermissionsResult with
     * Constant.COARSE_PERMISSION_INT.
     */
    private fun checkForLocationPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                return true
            }
            requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), Constant.COARSE_PERMISSION_INT)
        }else{
            return true
        }
        return false
    }

}
