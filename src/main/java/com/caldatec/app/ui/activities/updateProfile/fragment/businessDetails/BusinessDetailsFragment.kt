/*
 * Edits the business part of a user profile: it fills the form from the locally stored user
 * record, then writes each edit into the shared userDetails object held by UpdateProfileActivity's
 * companion. Picker dialogs and the hours dialog report choices back through sticky EventBus
 * events, which the fragment receives only between onStart and onStop and consumes once each.
 * Location comes from three sources, the Places autocomplete widget, the device's last known
 * location and geocoding of the typed address, and all of them write the same latitude and
 * longitude fields. Subcategories are loaded by the presenter into the shared
 * Constant.businessSubCategoryList, which must be non-empty before the subcategory picker will
 * open.
 */
package com.caldatec.app.ui.activities.updateProfile.fragment.businessDetails

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil

import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.databinding.FragmentEditBusinessDetailsBinding
import com.caldatec.app.helper.LocationTrackingHelper
import com.caldatec.app.model.BusinessSubCategory
import com.caldatec.app.model.CategorySelectedEvent
import com.caldatec.app.model.CitySelectedEvent
import com.caldatec.app.model.CountrySelectedEvent
import com.caldatec.app.model.GpsEnableEvent
import com.caldatec.app.model.HourModel
import com.caldatec.app.model.HoursSelectedEvent
import com.caldatec.app.model.SubCategorySelectedEvent
import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpFragment
import com.caldatec.app.ui.activities.updateProfile.UpdateProfileActivity.Companion.userDetails
import com.caldatec.app.ui.dialogs.categoriesDialog.CategoriesBottomDialog
import com.caldatec.app.ui.dialogs.editTiming.BusinessHoursDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.GpsUtils
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

import java.text.SimpleDateFormat
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own click listener, text watcher and event subscriber, so one instance routes every
 * form widget through the methods below.
 */
class BusinessDetailsFragment :
        BaseMvpFragment<BusinessDetailsContract.View, BusinessDetailsPresenter>(),
        BusinessDetailsContract.View, TextWatcher, View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Each picker field is replaced by a fresh instance whenever its view is tapped, so it always
     * holds the last dialog shown; the matching event handler dismisses that instance.
     */
    private var categoryDialog = CategoriesBottomDialog()
    private var subcategoryDialog = CategoriesBottomDialog()
    private var cityDialog = CategoriesBottomDialog()
    /**
     * The presenter is created with the fragment and used for subcategory loading in showDetails
     * and onCategoryChanged.
     */
    override var presenter = BusinessDetailsPresenter()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding:FragmentEditBusinessDetailsBinding= DataBindingUtil.inflate(inflater, R.layout.fragment_edit_business_details,container,false)
        // Gives the layout's bindings access to LanguageConst so labels can be bound to its
        // localized strings.
        binding.lang=LanguageConst
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the inflated layout hosts an AutocompleteSupportFragment under this id;
        // any other fragment or none makes it throw.
        val autocompleteFragment = childFragmentManager.findFragmentById(R.id.autocomplete_fragment) as AutocompleteSupportFragment

        autocompleteFragment.setTypeFilter(TypeFilter.ESTABLISHMENT)
        // Only these two fields are requested, so latLng and name are the only Place values filled
        // in the callback.
        autocompleteFragment.setPlaceFields(listOf(Place.Field.LAT_LNG, Place.Field.NAME))
        autocompleteFragment.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {
                Log.i(TAG, "Place: ${place.latLng}, ${place.name}")
                // A place without coordinates leaves userDetails unchanged.
                place.latLng?.let {
                    userDetails.locationLat = it.latitude
                    userDetails.locationLong = it.longitude
                    // The country is derived from the chosen coordinates rather than typed, so
                    // picking a place can change the stored country.
                    userDetails.userCountry=Config.getCountryName(context!!, it.latitude, it.longitude)
                }
            }

            // A failed lookup is only logged; no profile field changes.
            override fun onError(status: Status) {
                Log.i(TAG, "An error occurred: $status")
            }
        })
        // Runs after the autocomplete wiring so the rest of the form is filled and its listeners
        // attached once the view exists.
        showDetails()
    }

    companion object{
        private const val TAG = "BusinessDetailsFragment"
    }
    override fun showDetails() {
        // The user record is read synchronously from Room on the calling thread before any view is
        // touched.
        val user = CaldatecRoomDb.getAppDatabase(context!!).caldatecRoomDao().getUserDetails()
        // Any exception here ends the remaining steps, including the listener wiring at the end,
        // and is only printed.
        try {
            requireView().findViewById<AppCompatEditText>(R.id.businessAddress).setText(user.address)
            requireView().findViewById<AppCompatEditText>(R.id.businessAddressAr).setText(user.addressAr)
            // Only the value "arabic" selects Arabic names; any other value, or none, falls back
            // to the English names.
            when(Prefs.getString("selectedLang")){
                "arabic"->{
                    requireView().findViewById<AppCompatTextView>(R.id.businessCategory)
                            .text = user.businessCategory.business_category_name_ar
                    requireView().findViewById<AppCompatTextView>(R.id.businessSubCategory).text = user.businessSubCategory.business_subcategory_name_ar
                }else->{
                    requireView().findViewById<AppCompatTextView>(R.id.businessCategory)
                            .text = user.businessCategory.business_category_name
                    requireView().findViewById<AppCompatTextView>(R.id.businessSubCategory).text = user.businessSubCategory.business_subcategory_name
                }
            }
            // The stored phone number is trimmed before display; a null number throws and is
            // caught below.
            requireView().findViewById<AppCompatEditText>(R.id.phoneNumber).setText(user.phoneNumber!!.trim())
            // Only the first group in Constant.businessCities is searched, and the loop stops at
            // the first _id match; with no match the city label keeps its layout text.
            if (user.businessCity.isNotEmpty() && Constant.businessCities.isNotEmpty()) {
                for (index in Constant.businessCities[0].filterValues.indices) {
                    if (Constant.businessCities[0].filterValues[index]._id == user.businessCity) {
                        requireView().findViewById<AppCompatTextView>(R.id.businessCity).text = if (Prefs.getString("selectedLang") == "arabic") Constant.businessCities[0].filterValues[index].valueAr else Constant.businessCities[0].filterValues[index].valueEn
                        break
                    }
                }
            }
            if(user.businessHours.isNotEmpty()) {
                // "EE" with an English locale yields an abbreviated weekday such as "Tue", which
                // timeFromDay uses with the stored hours to build the label.
                requireView().findViewById<AppCompatTextView>(R.id.businessHours).text=HourModel().timeFromDay(SimpleDateFormat("EE", Locale.ENGLISH).format(System.currentTimeMillis()), user.businessHours)
            }
            if (user.leisureHours.isNotEmpty()){
                requireView().findViewById<AppCompatTextView>(R.id.leisureHours).text=HourModel().timeFromDay(SimpleDateFormat("EE", Locale.ENGLISH).format(System.currentTimeMillis()), user.leisureHours)
            }
            if(user.businessCategory._id.isNotEmpty()){
                // Loading subcategories for the saved category up front lets the subcategory
                // picker open without the user choosing a category again.
                presenter.loadSubCategory(user.businessCategory._id,context!!,requireView().findViewById(R.id.progressBar))
            }
            if(user.userCountry.isNotEmpty()) {
                requireView().findViewById<AppCompatTextView>(R.id.businessCountry).text = user.userCountry
            }else{
                // The fallback country is shown but not written into userDetails.
                requireView().findViewById<AppCompatTextView>(R.id.businessCountry).text = Config.getCountryName(requireContext())
            }
            // Listeners are attached only after the fields are filled, so the setText calls above
            // do not reach afterTextChanged and overwrite userDetails while loading.
            requireView().findViewById<AppCompatTextView>(R.id.businessCategory).setOnClickListener(this)
            requireView().findViewById<AppCompatTextView>(R.id.businessSubCategory).setOnClickListener(this)
            requireView().findViewById<AppCompatTextView>(R.id.businessCity).setOnClickListener(this)
            requireView().findViewById<AppCompatTextView>(R.id.businessHours).setOnClickListener(this)
            requireView().findViewById<AppCompatTextView>(R.id.businessCountry).setOnClickListener(this)
            requireView().findViewById<AppCompatTextView>(R.id.leisureHours).setOnClickListener(this)
            requireView().findViewById<AppCompatEditText>(R.id.businessAddress).addTextChangedListener(this)
            requireView().findViewById<AppCompatEditText>(R.id.businessAddressAr).addTextChangedListener(this)
            requireView().findViewById<AppCompatEditText>(R.id.phoneNumber).addTextChangedListener(this)
            requireView().findViewById<AppCompatCheckBox>(R.id.location).setOnClickListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The progress bar is hidden even when the result is null; a null list keeps the previous
     * contents, while a non-null one replaces them in place.
     */
    override fun storeBusinessSubCategories(subcategories: List<BusinessSubCategory>?) {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility=View.GONE
        subcategories?.let {
            Constant.businessSubCategoryList.clear()
            Constant.businessSubCategoryList.addAll(it)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a grant reads the location; a denial is not asked again.
        if (requestCode == Constant.COARSE_PERMISSION_INT) if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The last known location is read with the grant just obtained; a null location, which
            // the provider returns when none is cached, changes nothing.
            val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity!!)
            fusedLocationProviderClient.lastLocation.addOnSuccessListener(object : OnSuccessListener<Location?> {
                override fun onSuccess(location: Location?) {
                    if (location != null) {
                        userDetails!!.locationLat = location.latitude
                        userDetails!!.locationLong = location.longitude
                        userDetails!!.userCountry = Config.getCountryName(context!!, location.latitude, location.longitude)
                    }
                }
            })
        }
    }

    /**
     * Dispatches on the id of the tapped view; ids not listed here are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.businessCategory -> {
                categoryDialog = CategoriesBottomDialog.getInstance(CategoriesBottomDialog.BUSINESS_CATEGORY)
                categoryDialog.show(childFragmentManager, "businessCategoryDialog")
            }
            R.id.businessSubCategory -> {
                // The picker opens only after subcategories have been stored by
                // storeBusinessSubCategories; otherwise a snackbar reports that nothing was found.
                if (Constant.businessSubCategoryList.size > 0) {
                    subcategoryDialog = CategoriesBottomDialog.getInstance(CategoriesBottomDialog.BUSINESS_SUBCATEGORY)
                    subcategoryDialog.show(childFragmentManager, "businessSubcategoryDialog")
                } else {
                    showSnackbar(activity!!, LanguageConst.NO_ITEM_FOUND)
                }
            }
            R.id.businessCity -> {
                // City choices come from Constant.businessCities, so an empty list shows a
                // snackbar instead of the dialog.
                if (Constant.businessCities.size > 0) {
                    cityDialog = CategoriesBottomDialog.getInstance(CategoriesBottomDialog.CITY)
                    cityDialog.show(childFragmentManager, "businessCityDialog")
                } else {
                    showSnackbar(activity!!, LanguageConst.NO_ITEM)
                }
            }
            R.id.businessHours -> {
                // Both hour labels open the same dialog under the same tag; only the title passed
                // to getInstance tells the two apart.
                Config.showDialogFragment(activity!!, BusinessHoursDialog().getInstance("Business Hours"), "businessHourDialogFragment")
            }
            R.id.leisureHours -> {
                Config.showDialogFragment(activity!!, BusinessHoursDialog().getInstance("Leisure Hours"), "businessHourDialogFragment")
            }
            R.id.location -> {
                // Only checking the box reads a location; unchecking it leaves the stored
                // coordinates as they are.
                if (requireView().findViewById<AppCompatCheckBox>(R.id.location).isChecked) {
                    // The permission check runs first and may itself open the permission request;
                    // when it returns false, the GPS prompt below runs as well.
                    if (checkForLocationPermission(context!!) && Constant.isGpsEnabled) {
                        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity!!)
                        fusedLocationProviderClient.lastLocation.addOnSuccessListener(object :
                            OnSuccessListener<Location?> {
                            override fun onSuccess(location: Location?) {
                                if (location != null) {
                                    userDetails!!.locationLat = location.latitude
                                    userDetails!!.locationLong = location.longitude
                                    userDetails!!.userCountry = Config.getCountryName(context!!, location.latitude, location.longitude)
                                }
                            }
                        })
                    } else {
                        // Reached when permission is missing or Constant.isGpsEnabled is false;
                        // the listener sets the shared flag to true when called.
                        val gpsUtils = GpsUtils(context!!)
                        gpsUtils.turnGPSOn(object : GpsUtils.onGpsListener {
                            override fun gpsStatus(isGPSEnable: Boolean) {
                                Constant.isGpsEnabled = true
                            }
                        })
                    }
                }
            }
            R.id.businessCountry -> {
                // The country dialog is not kept in a field, so this fragment never dismisses it;
                // onCountryChanged only applies the choice.
                CategoriesBottomDialog.getInstance(CategoriesBottomDialog.COUNTRY).show(childFragmentManager, "")
            }
        }
    }

    /**
     * These four overrides are required by the implemented interfaces and do nothing; all text
     * handling happens in afterTextChanged.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}
    override fun onNothingSelected(parent: AdapterView<*>?) {}
    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
    /**
     * Fires for edits in any of the three watched fields and rewrites the address, phone and
     * Arabic address each time, not only the field that changed.
     */
    override fun afterTextChanged(editable: Editable) {
        userDetails.address= requireView().findViewById<AppCompatEditText>(R.id.businessAddress).text.toString()
        // With a dial code of "+44", an entry of "7700900123" is stored as "+44 7700900123", an
        // entry already starting with "+44" is stored unchanged, and an empty field stores a
        // single space.
        userDetails.phoneNumber=if(requireView().findViewById<AppCompatEditText>(R.id.phoneNumber).text.toString().isNotEmpty()){
            if(requireView().findViewById<AppCompatEditText>(R.id.phoneNumber).text.toString().startsWith(Config.getCountryDialCode(context!!))) {
                requireView().findViewById<AppCompatEditText>(R.id.phoneNumber).text.toString()
            }else{
                "${Config.getCountryDialCode(context!!)} ${requireView().findViewById<AppCompatEditText>(R.id.phoneNumber).text}"
            }
        }else{
            " "
        }

        // Geocode only when the edited field is the business address
        if (requireView().findViewById<AppCompatEditText>(R.id.businessAddress).text.hashCode() == editable.hashCode()) {
            userDetails.address=requireView().findViewById<AppCompatEditText>(R.id.businessAddress).text.toString()
            // Geocoded coordinates go into locationLat and locationLong, as the place picker and
            // GPS paths set them.
            LocationTrackingHelper().getLocationUsingAddress(context!!, requireView().findViewById<AppCompatEditText>(R.id.businessAddress).text.toString(), object : LocationTrackingHelper.LocationCallback {
                override fun onLocationDetected(lat: Double, lng: Double) {
                    userDetails.locationLat = lat
                    userDetails.locationLong = lng
                    Log.d("latLong", "lat: $lat long: $lng")
                }
                override fun onDetectionFailed() {
                    Log.d("latLong", "Error occurred")
                }
            })
        }
        // The Arabic address is copied on every edit but never geocoded.
        userDetails.addressAr=requireView().findViewById<AppCompatEditText>(R.id.businessAddressAr).text.toString()
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart delivers any sticky event posted while the fragment was stopped,
        // for example by a dialog that closed meanwhile.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // After unregistering, new events stay sticky on the bus until the next onStart picks them
        // up.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handlers run on the main thread because each one updates views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCategoryChanged(event: CategorySelectedEvent) {
        // removeStickyEvent returns the stored event or null, so the body runs only once per
        // posted event and is skipped when it was already consumed.
        if (EventBus.getDefault().removeStickyEvent(CategorySelectedEvent::class.java) != null) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility=View.VISIBLE
            // The progress bar shown above is hidden again in storeBusinessSubCategories once the
            // new list arrives.
            presenter.loadSubCategory(event.selectedItem._id, context!!, requireView().findViewById(R.id.progressBar))
            when(Prefs.getString("selectedLang")){
                "arabic"->{
                    requireView().findViewById<AppCompatTextView>(R.id.businessCategory)
                            .text = event.selectedItem.business_category_name_ar
                }else->{
                    requireView().findViewById<AppCompatTextView>(R.id.businessCategory)
                            .text = event.selectedItem.business_category_name
                }
            }
            // Dismisses the instance created by the last category tap.
            categoryDialog.dismiss()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCountryChanged(event: CountrySelectedEvent) {
        if (EventBus.getDefault().removeStickyEvent(CountrySelectedEvent::class.java) != null) {
            requireView().findViewById<AppCompatTextView>(R.id.businessCountry).text =event.selectedItem
            // The country name is stored as the same text that is displayed.
            userDetails.userCountry=event.selectedItem
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSubCategoryChanged(event: SubCategorySelectedEvent) {
        // Only the label and the dialog are updated here; the subcategory list itself is not
        // touched.
        if (EventBus.getDefault().removeStickyEvent(SubCategorySelectedEvent::class.java) != null) {
            when(Prefs.getString("selectedLang")){
                "arabic"->{
                    requireView().findViewById<AppCompatTextView>(R.id.businessSubCategory).text =event.selectedItem.business_subcategory_name_ar
                }else->{
                    requireView().findViewById<AppCompatTextView>(R.id.businessSubCategory).text =event.selectedItem.business_subcategory_name
                }
            }
        subcategoryDialog.dismiss()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCityChanged(event: CitySelectedEvent) {
        if (EventBus.getDefault().removeStickyEvent(CitySelectedEvent::class.java) != null) {
            cityDialog.dismiss()
            // The city is stored by _id, the same key showDetails matches against when it rebuilds
            // the label.
            userDetails.businessCity =event.selectedItem._id
            requireView().findViewById<AppCompatTextView>(R.id.businessCity).text =if (Prefs.getString("selectedLang")=="arabic")event.selectedItem.valueAr else event.selectedItem.valueEn
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onHoursChanged(event: HoursSelectedEvent) {
        if (EventBus.getDefault().removeStickyEvent(HoursSelectedEvent::class.java) != null) {
            // The event only says which label to refresh; the hours themselves are read from
            // userDetails, so they must already be written there when the event is posted.
            if(event.isbusinessHour){
                requireView().findViewById<AppCompatTextView>(R.id.businessHours).text=HourModel().timeFromDay(SimpleDateFormat("EE", Locale.ENGLISH).format(System.currentTimeMillis()), userDetails.businessHours)
            }else{
                requireView().findViewById<AppCompatTextView>(R.id.leisureHours).text=HourModel().timeFromDay(SimpleDateFormat("EE", Locale.ENGLISH).format(System.currentTimeMillis()), userDetails.leisureHours)
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onGpsEnabled(event: GpsEnableEvent) {
        // A disabled result is consumed and ignored.
        if (EventBus.getDefault().removeStickyEvent(GpsEnableEvent::class.java) != null) {
            if (event.isEnabled) {
                // Permission and the shared GPS flag are checked again, because the flag is set by
                // a separate callback and permission may still be missing.
                if (checkForLocationPermission(context!!) && Constant.isGpsEnabled) {
                    val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity!!)
                    fusedLocationProviderClient.lastLocation.addOnSuccessListener(object : OnSuccessListener<Location?> {
                        override fun onSuccess(location: Location?) {
                            if (location != null) {
                                userDetails!!.locationLat = location.latitude
                                userDetails!!.locationLong = location.longitude
                                userDetails.userCountry = Config.getCountryName(context!!, location.latitude, location.longitude)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Returns whether coarse location may be read now; as a side effect it can start a permission
     * request whose answer arrives in onRequestPermissionsResult.
     */
    private fun checkForLocationPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The request code Constant.COARSE_PERMISSION_INT is the one
                // onRequestPermissionsResult matches before reading the location.
                requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), Constant.COARSE_PERMISSION_INT)
                return false
            }
            true
        } else {
            // Below API 23 permissions are granted at install time, so no runtime check is needed.
            true
        }
    }
}
