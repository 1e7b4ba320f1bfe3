/*
 * Offers business subcategories in the sheet, labelled in the selected language. A tap saves the
 * choice in UpdateProfileActivity's static user details and posts a sticky
 * SubCategorySelectedEvent.
 */
package com.caldatec.app.ui.dialogs.categoriesDialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caldatec.app.model.BusinessSubCategory
import com.caldatec.app.model.SubCategorySelectedEvent
import com.caldatec.app.ui.activities.updateProfile.UpdateProfileActivity

/**
 * The chosen subcategory goes into the profile form.
 */
class BusinessSubCategoryAdapter(list: List<BusinessSubCategory>, context: Context, bottomSheetDialogFragment: BottomSheetDialogFragment)
    : OptionListAdapter<BusinessSubCategory>(list, context, bottomSheetDialogFragment,
        { OptionListAdapter.localized(it.business_subcategory_name, it.business_subcategory_name_ar) }, {
            // Set before the event is returned, because OptionListAdapter posts whatever pick
            // gives back only after calling it.
            UpdateProfileActivity.userDetails.businessSubCategory = it
            SubCategorySelectedEvent(it)
        })
