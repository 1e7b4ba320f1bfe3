/*
 * Offers the business categories in the sheet, each labelled in the selected language. A tap
 * stores the category in UpdateProfileActivity's shared user details and posts a sticky
 * CategorySelectedEvent.
 */
package com.caldatec.app.ui.dialogs.categoriesDialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caldatec.app.model.BusinessCategory
import com.caldatec.app.model.CategorySelectedEvent
import com.caldatec.app.ui.activities.updateProfile.UpdateProfileActivity

/**
 * The chosen category goes into the profile form, and the event loads its subcategories.
 */
class BusinessCategoriesAdapter(list: List<BusinessCategory>, context: Context, bottomSheetDialogFragment: BottomSheetDialogFragment)
    : OptionListAdapter<BusinessCategory>(list, context, bottomSheetDialogFragment,
        { OptionListAdapter.localized(it.business_category_name, it.business_category_name_ar) }, {
            // OptionListAdapter calls pick before posting its result, so subscribers already find
            // the category in the form.
            UpdateProfileActivity.userDetails.businessCategory = it
            CategorySelectedEvent(it)
        })
