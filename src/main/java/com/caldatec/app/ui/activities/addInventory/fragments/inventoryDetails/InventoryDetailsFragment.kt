/*
 * Shows and edits the text, category, subcategory and visibility of the inventory item held in the
 * shared AddInventoryActivity.projectInventory. When the fragment has arguments, it first fills
 * the form from that object, then attaches listeners that write every edit back into it. Category
 * and subcategory are picked in CategoriesBottomDialog and reach the fragment as sticky EventBus
 * events while it is started. A category choice makes the presenter fetch that category's
 * subcategories, which come back through showInventorySubcategories and fill the shared
 * Constant.inventorySubcategory list. Every label picks the Arabic name only when the
 * "selectedLang" preference equals "arabic".
 */
package com.caldatec.app.ui.activities.addInventory.fragments.inventoryDetails

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.databinding.DataBindingUtil

import com.caldatec.app.R
import com.caldatec.app.databinding.FragmentInventoryDetailsBinding
import com.caldatec.app.model.InventoryCategorySelectedEvent
import com.caldatec.app.model.InventorySubcategory
import com.caldatec.app.model.InventorySubcategorySelectedEvent
import com.caldatec.app.mvp.BaseMvpFragment
import com.caldatec.app.ui.activities.addInventory.AddInventoryActivity
import com.caldatec.app.ui.dialogs.categoriesDialog.CategoriesBottomDialog
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

import kotlinx.android.synthetic.main.fragment_inventory_details.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is its own listener for the four text fields, both picker labels and the visibility
 * switch.
 */
class InventoryDetailsFragment : BaseMvpFragment<InventoryDetailsContract.View,
        InventoryDetailsPresenter>(), InventoryDetailsContract.View, TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener{


    override var presenter = InventoryDetailsPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is used only to hand LanguageConst to the layout, and the views are then
        // reached through synthetic accessors.
        val binding = DataBindingUtil.inflate<FragmentInventoryDetailsBinding>(inflater, R.layout.fragment_inventory_details, container, false)
        binding.lang=LanguageConst

        return binding.root
        }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The form is filled before any listener is attached, so showDetails' setText and
        // isChecked calls do not trigger afterTextChanged or onCheckedChanged.
        if (arguments != null) {
            showDetails()
        }

        inventoryTitle.addTextChangedListener(this)
        inventoryDesc.addTextChangedListener(this)
        inventoryCategory.setOnClickListener(this)
        isPrivate.setOnCheckedChangeListener(this)
        inventoryTitleAr.addTextChangedListener(this)
        inventoryDescAr.addTextChangedListener(this)

    }

    /**
     * Replaces the contents of the shared subcategory list rather than the list object, so anyone
     * holding a reference to it sees the new items.
     */
    override fun showInventorySubcategories(list: List<InventorySubcategory>) {
        Constant.inventorySubcategory.clear()
        Constant.inventorySubcategory.addAll(list)
        // The subcategory label becomes clickable only after a list has arrived, so its picker
        // never opens on a list that was never loaded.
        inventorySubcategory.setOnClickListener(this)

        var subcategorySize = AddInventoryActivity.projectInventory.itemSubcategory.length

        // An empty stored subcategory id leaves the label as it is; otherwise every entry with
        // that id sets the label, so the last match wins.
        if (subcategorySize>0) {

            for (i in 0 until Constant.inventorySubcategory.size) {
                if (Constant.inventorySubcategory[i]._id == AddInventoryActivity.projectInventory.itemSubcategory) {
                    var selectedLang = Prefs.getString("selectedLang")

                    if (selectedLang != "arabic") {
                        inventorySubcategory.text = Constant.inventorySubcategory[i].inventorySubcategoryName
                    } else {
                        inventorySubcategory.text = Constant.inventorySubcategory[i].inventorySubcategoryNameAr

                    }

                }
            }




        }

    }

    /**
     * Reads Constant.inventoryCategoryList, so a stored category shows its name only if that list
     * is already filled.
     */
    override fun showDetails() {
        try {
            inventoryTitle.setText(AddInventoryActivity.projectInventory.itemName.trim())
            inventoryDesc.setText(AddInventoryActivity.projectInventory.item_description.trim())
            inventoryTitleAr.setText(AddInventoryActivity.projectInventory.itemNameAr.trim())
            inventoryDescAr.setText(AddInventoryActivity.projectInventory.item_description_ar.trim())
            var categorySize = AddInventoryActivity.projectInventory.itemCategory.length
            if (categorySize > 0) {
                for (i in 0 until Constant.inventoryCategoryList.size) {
                    if (Constant.inventoryCategoryList[i]._id == AddInventoryActivity.projectInventory.itemCategory) {
                        var selectedLang = Prefs.getString("selectedLang")
                        if (selectedLang != "arabic") {
                            inventoryCategory.text = Constant.inventoryCategoryList[i].inventoryCategoryName

                        } else {
                            inventoryCategory.text = Constant.inventoryCategoryList[i].inventoryCategoryNameAr

                        }
                        // Subcategories are fetched only for a stored category found in the list
                        // that also has a stored subcategory, and the reply is what sets the
                        // subcategory label.
                        var subcategorySize = AddInventoryActivity.projectInventory.itemSubcategory.length
                        if (subcategorySize > 0) {
                            presenter.loadInventorySubcategory(context!!, progressBar,
                                    AddInventoryActivity.projectInventory.itemCategory)
                        }
                    }
                }
            }

            // Only "Public" and "Personal" change the switch; any other value leaves it in its
            // layout state.
            when (AddInventoryActivity.projectInventory.itemVisibility) {
                "Public" -> {
                    isPrivate.isChecked = false
                }

                "Personal" -> {
                    isPrivate.isChecked = true
                }
            }
        }
        catch (e:Exception) {
            e.printStackTrace()
        }
    }


    override fun onClick(v: View?) {

        // Both pickers are shown with an empty tag under the child fragment manager; the chosen
        // value is handled by the event subscribers below.
        when(v!!.id) {
            R.id.inventoryCategory -> {
                CategoriesBottomDialog.getInstance(CategoriesBottomDialog.INVENTORY_CATEGORY).show(childFragmentManager, "")

            }

            R.id.inventorySubcategory -> {
                CategoriesBottomDialog.getInstance(CategoriesBottomDialog.INVENTORY_SUBCATEGORY).show(childFragmentManager, "")
            }
        }


    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView!!.id == R.id.isPrivate) {
            // Checked maps to "Personal" and unchecked to "Public", the same strings showDetails
            // reads back.
            if (isChecked) AddInventoryActivity.projectInventory.itemVisibility = "Personal"
            else AddInventoryActivity.projectInventory.itemVisibility = "Public"

        }

    }

    /**
     * Any change in any of the four fields rewrites all four values; an empty field is stored as a
     * single space, so clearing the title gives itemName " ".
     */
    override fun afterTextChanged(s: Editable?) {

        AddInventoryActivity.projectInventory.itemName = if (inventoryTitle.text.toString().isNotEmpty()) inventoryTitle.text.toString() else " "

        AddInventoryActivity.projectInventory.item_description =if (inventoryDesc.text.toString().isNotEmpty()) inventoryDesc.text.toString()
        else " "

        AddInventoryActivity.projectInventory.itemNameAr = if (inventoryTitleAr.text.toString().isNotEmpty()) inventoryTitleAr.text.toString() else " "

        AddInventoryActivity.projectInventory.item_description_ar =if (inventoryDescAr.text.toString().isNotEmpty()) inventoryDescAr.text.toString()
        else " "

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }


    override fun onStart() {
        super.onStart()
        // Registering only between onStart and onStop means a sticky event posted while the
        // fragment is stopped is delivered when it starts again.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun inventoryCategoryEvent(e: InventoryCategorySelectedEvent){
        // removeStickyEvent returns null when the event is already gone, so each sticky selection
        // is handled once and is not replayed on the next registration.
        if (EventBus.getDefault().removeStickyEvent(InventoryCategorySelectedEvent::class.java) != null) {
            var selectedLang = Prefs.getString("selectedLang")
            if (selectedLang != "arabic") {
                inventoryCategory.text = e.category.inventoryCategoryName

            } else {
                inventoryCategory.text = e.category.inventoryCategoryNameAr

            }
            // Loading the new category's subcategories refills the shared list through
            // showInventorySubcategories.
            presenter.loadInventorySubcategory(context!!, progressBar, e.category._id)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun inventorySubcategoryEvent(e: InventorySubcategorySelectedEvent) {
        // Handled the same way as the category event, but only the label changes and nothing is
        // loaded.
        if (EventBus.getDefault().removeStickyEvent(InventorySubcategorySelectedEvent::class.java) != null) {

            var selectedLang = Prefs.getString("selectedLang")
            if (selectedLang != "arabic") {
                inventorySubcategory.text = e.subcategory.inventorySubcategoryName

            } else {
                inventorySubcategory.text = e.subcategory.inventorySubcategoryNameAr

            }

        }
    }


    companion object {
        /**
         * Setting any arguments makes onViewCreated fill the form from the shared inventory; the
         * three strings are put under the keys "description", "titleAr" and "descAr".
         */
        fun getInstance(description : String, titleAr: String, descAr : String) : InventoryDetailsFragment
        {
            var fragment = InventoryDetailsFragment()
            var bundle = Bundle()
            bundle.putString("description", description)
            bundle.putString("titleAr", titleAr)
            bundle.putString("descAr", descAr)

            fragment.arguments = bundle
            return fragment
        }
    }


}
