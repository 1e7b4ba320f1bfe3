/*
 * Shows a bottom sheet listing options for one kind of category, chosen by a type string stored in
 * the fragment arguments. getInstance puts that string in a Bundle, and onViewCreated reads it
 * back, sets the title, and attaches the matching adapter, passing the dialog itself as the
 * adapter callback. The data comes from static lists in Constant, or from
 * UpdateProfileActivity.countries for countries. Separately, each view creation starts a country
 * request on an IO thread and collects the names into a private list on the main thread.
 */
package com.caldatec.app.ui.dialogs.categoriesDialog

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.caldatec.app.R
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.Project
import com.caldatec.app.mvp.BaseMvpBottomsheetDialogFragment
import com.caldatec.app.ui.activities.updateProfile.UpdateProfileActivity
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

/**
 * Serves as its own MVP view; the presenter is created eagerly with the fragment instead of being
 * injected.
 */
class CategoriesBottomDialog : BaseMvpBottomsheetDialogFragment<CategoriesContract.View, CategoriesPresenter>(),
    CategoriesContract.View {

    override var presenter: CategoriesPresenter = CategoriesPresenter()
    /**
     * Stays empty until onViewCreated copies it from the arguments.
     */
    private var categoryType = ""
    /**
     * Filled only by the readCountry callback; it is cleared at the start of onViewCreated, so a
     * recreated view does not append the same names twice.
     */
    private var countries = ArrayList<String>()

    /**
     * These are mutable copies of LanguageConst strings. onViewCreated matches categoryType
     * against them by string equality, so callers of getInstance must pass one of these exact
     * values. Reassigning one changes which branch a given string selects.
     */
    companion object {
        var INVENTORY_CATEGORY = LanguageConst.INVENTORY_CATEGORY
        var INVENTORY_SUBCATEGORY = LanguageConst.INVENTORY_SUBCATEGORY
        var BUSINESS_CATEGORY = LanguageConst.BUSINESS_CATEGORY
        var BUSINESS_SUBCATEGORY = LanguageConst.BUSINESS_SUB_CATEGORY
        var PROJECTS = LanguageConst.PROJECTS
        var COLLECTIONS = LanguageConst.COLLECTIONS
        var BRAND = LanguageConst.BRAND
        var CITY = LanguageConst.CITY
        var CURRENCY = LanguageConst.CURRENCY
        var COUNTRY = LanguageConst.COUNTRY

        // The "categoryType" key must match the one read in onViewCreated, or the dialog shows no
        // title or adapter.
        fun getInstance(categoryType: String): CategoriesBottomDialog {
            val fragment = CategoriesBottomDialog()
            val bundle = Bundle()
            bundle.putString("categoryType", categoryType)
            fragment.arguments = bundle
            return fragment
        }

        private const val TAG = "CategoriesBottomDialog"
    }

    /**
     * attachToRoot is false because the dialog framework attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_categories, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        countries.clear()

        // The token is read from Prefs under "user_token" and passed to the request as it is.
        val userToken = Prefs.getString("user_token")
        // Network work runs on the IO scheduler and both callbacks run on the main thread, so the
        // countries list is only mutated on the main thread.
        ApiClient().readCountry(userToken)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .onError {
                it.printStackTrace()
            }
            .subscribe({ it ->
                if (it.success) {
                    Log.d(TAG, "readCountry: success")
                    // A successful response with zero details leaves the list empty.
                    if (it.details.size > 0) {
                        for (country in it.details) {
                            countries.add(country.countryName)
                        }
                    }
                } else {
                    // success == false only logs the server message, and the list stays unchanged.
                    Log.d(TAG, "readCountry: failed ${it.message}")
                }
            },
                {
                    // Reached when the request itself fails, as opposed to a response that reports
                    // failure.
                    Log.d(TAG, "readCountry: failed ---ERROR--")
                    it.printStackTrace()
                }
            )


        // The layout manager is set once for all branches. Each branch looks up the same
        // RecyclerView again under a shadowing name.
        val optionItems = requireView().findViewById<RecyclerView>(R.id.optionItems)
        optionItems.layoutManager = LinearLayoutManager(requireContext())
        // With no arguments, only the layout manager is applied, so the sheet shows no title and
        // no items.
        if (arguments != null) {
            // A missing key gives null, and toString() turns that into the text "null". That
            // matches no branch below, so nothing is shown.
            categoryType = requireArguments().getString("categoryType").toString()
            // This is an if/else chain, so the first matching constant wins if two of them hold
            // the same string.
            if (categoryType == INVENTORY_CATEGORY) {
                val title = requireView().findViewById<AppCompatTextView>(R.id.dialogTitle)
                title.text = LanguageConst.INVENTORY_CATEGORY
                // The adapter receives the shared static list directly.
                if (Constant.inventoryCategoryList.isNotEmpty()) {
                    val optionItems = requireView().findViewById<RecyclerView>(R.id.optionItems)
                    optionItems.adapter = InventoryCategoryAdapter(Constant.inventoryCategoryList, requireContext(), this)
                } else {
                    noItemFound()
                }
            } else if (categoryType == INVENTORY_SUBCATEGORY) {
                val title = requireView().findViewById<AppCompatTextView>(R.id.dialogTitle)
                title.text = LanguageConst.INVENTORY_SUBCATEGORY
                if (Constant.inventorySubcategory.isNotEmpty()) {
                    val optionItems = requireView().findViewById<RecyclerView>(R.id.optionItems)
                    optionItems.adapter = InventorySubcategoryAdapter(Constant.inventorySubcategory, requireContext(), this)
                } else {
                    noItemFound()
                }
            } else if (categoryType == BUSINESS_CATEGORY) {
                val title = requireView().findViewById<AppCompatTextView>(R.id.dialogTitle)
                title.text = LanguageConst.BUSINESS_CATEGORY
                if (Constant.businessCategoryList.isNotEmpty()) {
                    val optionItems = requireView().findViewById<RecyclerView>(R.id.optionItems)
                    optionItems.adapter = BusinessCategoriesAdapter(Constant.businessCategoryList, requireContext(), this)
                } else {
                    noItemFound()
                }
            } else if (categoryType == BUSINESS_SUBCATEGORY) {
                val title = requireView().findViewById<AppCompatTextView>(R.id.dialogTitle)
                title.text = LanguageConst.BUSINESS_SUB_CATEGORY
                if (Constant.businessSubCategoryList.isNotEmpty()) {
                    val optionItems = requireView().findViewById<RecyclerView>(R.id.optionItems)
                    optionItems.adapter = BusinessSubCategoryAdapter(Constant.businessSubCategoryList, requireContext(), this)
                } else {
                    noItemFound()
                }
            } else if (categoryType == PROJECTS) {
                val title = requireView().findViewById<AppCompatTextView>(R.id.dialogTitle)
                title.text = LanguageConst.PROJECTS
                if (Constant.projectList.isNotEmpty()) {
                    val optionItems = requireView().findViewById<RecyclerView>(R.id.optionItems)
                    val projects = ArrayList<Project>()
                    // Drops projects whose projectType is exactly "Personal" and sorts the rest by
                    // name. For example, [B: Business, A: Personal, C: Work] becomes [B, C]. If
                    // every project is Personal, an empty adapter is set and noItemFound is not
                    // called.
                    projects.addAll(Constant.projectList.filter { data->
                        data.projectType!="Personal"

                    })
                    projects.sortBy { data ->

                        data.projectName

                    }
                    optionItems.adapter = ProjectListAdapter(projects, requireContext(), this)
                } else {
                    noItemFound()
                }
            } else if (categoryType == COLLECTIONS) {
                val title = requireView().findViewById<AppCompatTextView>(R.id.dialogTitle)
                title.text = LanguageConst.COLLECTIONS
                if (Constant.collectionList.isNotEmpty()) {
                    val optionItems = requireView().findViewById<RecyclerView>(R.id.optionItems)
                    optionItems.adapter = CollectionListAdapter(Constant.collectionList, requireContext(), this)
                } else {
                    noItemFound()
                }
            } else if (categoryType == BRAND) {
                val title = requireView().findViewById<AppCompatTextView>(R.id.dialogTitle)
                title.text = LanguageConst.BRAND
                // Only the first element of Constant.brands is used, and its filterValues decide
                // between the adapter and noItemFound.
                if (Constant.brands[0].filterValues.isNotEmpty()) {
                    val optionItems = requireView().findViewById<RecyclerView>(R.id.optionItems)
                    optionItems.adapter = BrandAdapter(Constant.brands[0], requireContext(), this)
                } else {
                    noItemFound()
                }
            } else if (categoryType == CITY) {
                val title = requireView().findViewById<AppCompatTextView>(R.id.dialogTitle)
                title.text = LanguageConst.CITY
                // The check is on the outer list, yet only its first element is shown. This branch
                // has no else, so an empty list leaves the sheet blank without calling
                // noItemFound.
                if (Constant.businessCities.isNotEmpty()) {
                    val optionItems = requireView().findViewById<RecyclerView>(R.id.optionItems)
                    optionItems.adapter = CityAdapter(Constant.businessCities[0], requireContext(), this)
                }
            } else if (categoryType == CURRENCY) {
                val title = requireView().findViewById<AppCompatTextView>(R.id.dialogTitle)
                title.text = LanguageConst.CURRENCY
                // There is no else branch here either, so an empty currency list just shows a
                // blank sheet.
                if (Constant.currencyList.isNotEmpty()) {
                    val optionItems = requireView().findViewById<RecyclerView>(R.id.optionItems)
                    optionItems.adapter = CurrencyAdapter(Constant.currencyList, requireContext(), this)
                }
            } else if (categoryType == COUNTRY) {
                val title = requireView().findViewById<AppCompatTextView>(R.id.dialogTitle)
                title.text = LanguageConst.COUNTRY
                // Uses the static list kept on UpdateProfileActivity, not the names collected by
                // this dialog's own request.
                if (UpdateProfileActivity.countries != null) {
                    val optionItems = requireView().findViewById<RecyclerView>(R.id.optionItems)
                    optionItems.adapter = CountryAdapter(UpdateProfileActivity.countries, requireContext(), this)
                } else {
                    val optionItems = requireView().findViewById<RecyclerView>(R.id.optionItems)
                    // Null falls back to an empty adapter rather than noItemFound.
                    optionItems.adapter = CountryAdapter(emptyList(), requireContext(), this)
                }
            }
        }
    }

    /**
     * The body is empty, so empty branches leave the title visible above a list with no adapter.
     */
    override fun noItemFound() {
    }

}
