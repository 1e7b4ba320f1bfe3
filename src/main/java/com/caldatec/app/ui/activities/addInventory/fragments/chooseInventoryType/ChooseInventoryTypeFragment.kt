/*
 * Lets the user mark the inventory item being added as a product or a design, and stores that
 * choice in the shared AddInventoryActivity.projectInventory.itemType. Once the view exists, the
 * radio button backgrounds are picked by the saved language. Then showDetails restores any earlier
 * choice, and only after that is the check listener attached. Restoring a choice and picking one
 * both post the same sticky AddInventoryBtnEvent, which enables Next, disables Previous and hides
 * Submit.
 */
package com.caldatec.app.ui.activities.addInventory.fragments.chooseInventoryType

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.caldatec.app.R
import com.caldatec.app.databinding.FragmentChooseInventoryTypeBinding
import com.caldatec.app.model.AddInventoryBtnEvent
import com.caldatec.app.mvp.BaseMvpFragment
import com.caldatec.app.ui.activities.addInventory.AddInventoryActivity
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

import kotlinx.android.synthetic.main.fragment_choose_inventory_type.view.*

import org.greenrobot.eventbus.EventBus

/**
 *This fragment is used to choose type of inventory
 * i.e either it's a product or a design
 * */
class ChooseInventoryTypeFragment : BaseMvpFragment<ChooseInventoryTypeContract.View,
        ChooseInventoryTypePresenter>(), ChooseInventoryTypeContract.View,
    RadioGroup.OnCheckedChangeListener {

    /**
     * Built when the fragment instance is constructed, so it exists before onCreateView runs.
     */
    override var presenter: ChooseInventoryTypePresenter = ChooseInventoryTypePresenter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated through data binding with attachToRoot false, so the fragment framework adds
        // the root to the container itself.
        val binding = DataBindingUtil.inflate<FragmentChooseInventoryTypeBinding>(
            inflater, R.layout.fragment_choose_inventory_type, container, false
        )
        // Hands LanguageConst to the layout as its lang binding variable.
        binding.lang = LanguageConst
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // for arabic language adding arabic text to radio buttons
        if (Prefs.getString("selectedLang") == "arabic") {
            // Only the exact saved string arabic selects these drawables; any other value, or none
            // at all, takes the English ones below.
            requireView().product.background =
                ContextCompat.getDrawable(context!!, R.drawable.ic_product_arabic)
            requireView().design.background =
                ContextCompat.getDrawable(context!!, R.drawable.ic_design_arabic)
        } else { // for english adding english text to radio buttons
            requireView().product.background =
                ContextCompat.getDrawable(context!!, R.drawable.ic_product)
            requireView().design.background =
                ContextCompat.getDrawable(context!!, R.drawable.ic_design)
        }


        showDetails()
        // Attached after showDetails so that checking the restored button there does not fire
        // onCheckedChanged, which would write itemType again and post the event a second time.
        requireView().inventoryType.setOnCheckedChangeListener(this)
    }

    /**
     * This function is used for showing details of current inventory along with its type
     * */
    @SuppressLint("NewApi")
    override fun showDetails() {
        try {

            // checking radio button according to item type
            if (AddInventoryActivity.projectInventory.itemType.isNotEmpty()) {
                // Matching is exact and case-sensitive: a value such as product checks neither
                // button, yet the event below is still posted because this when has no else
                // branch.
                when (AddInventoryActivity.projectInventory.itemType) {
                    "Product" -> {
                        requireView().product.isChecked = true
                        // View.foreground exists only from API 23 (M), hence this check and the
                        // NewApi suppression; on older devices the checked button gets no dimmed
                        // overlay.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            requireView().product.foreground = ColorDrawable(
                                ContextCompat.getColor(
                                    context!!,
                                    R.color.dim_colorPrimary
                                )
                            )
                    }
                    "Design" -> {
                        requireView().design.isChecked = true
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            requireView().design.foreground = ColorDrawable(
                                ContextCompat.getColor(
                                    context!!,
                                    R.color.dim_colorPrimary
                                )
                            )
                    }
                }
                // Sticky, so a subscriber that registers after this post still receives it.
                EventBus.getDefault().postSticky(
                    AddInventoryBtnEvent(
                        isNextActive = true,
                        isPreviousActive = false,
                        isNextDisable = false,
                        isPreviousDisable = true,
                        isSubmitShown = false
                    )
                )

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * this will be called when we select radio buttons
     * */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // checkedId is the id of the newly checked button; any other id, such as -1 when the group
        // is cleared, matches neither branch and changes nothing.
        when (checkedId) {
            R.id.product -> {
                // Written straight into the activity's shared projectInventory, which showDetails
                // reads back when this fragment is shown again.
                AddInventoryActivity.projectInventory.itemType = "Product"

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requireView().product.foreground = ColorDrawable(
                        ContextCompat.getColor(
                            context!!,
                            R.color.dim_colorPrimary
                        )
                    )

                    // The other button's overlay is cleared so only one choice looks highlighted;
                    // for example, switching from design to product dims product and makes design
                    // transparent.
                    requireView().design.foreground = ColorDrawable(
                        ContextCompat.getColor(
                            context!!,
                            android.R.color.transparent
                        )
                    )
                }
                // Posted on every change, so the latest sticky state always shows Next enabled
                // once a type has been chosen.
                EventBus.getDefault().postSticky(
                    AddInventoryBtnEvent(
                        isNextActive = true,
                        isPreviousActive = false,
                        isNextDisable = false,
                        isPreviousDisable = true,
                        isSubmitShown = false
                    )
                )

            }
            R.id.design -> {
                AddInventoryActivity.projectInventory.itemType = "Design"

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requireView().design.foreground = ColorDrawable(
                        ContextCompat.getColor(
                            context!!,
                            R.color.dim_colorPrimary
                        )
                    )

                    // Mirrors the product branch with the two buttons swapped.
                    requireView().product.foreground = ColorDrawable(
                        ContextCompat.getColor(
                            context!!,
                            android.R.color.transparent
                        )
                    )

                }
                EventBus.getDefault().postSticky(
                    AddInventoryBtnEvent(
                        isNextActive = true,
                        isPreviousActive = false,
                        isNextDisable = false,
                        isPreviousDisable = true,
                        isSubmitShown = false
                    )
                )
            }

        }


    }
}
