package com.caldatec.app.ui.dialogs.categoriesDialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caldatec.app.model.AppliedFilters
import com.caldatec.app.model.Filter
import com.caldatec.app.model.FilterValue

/**
 * Lists the values of the brand filter. The pick itself is posted: filterValue is the brand id, title its label.
 */
class BrandAdapter(brands: Filter, context: Context, bottomSheetDialogFragment: BottomSheetDialogFragment)
    : OptionListAdapter<FilterValue>(brands.filterValues, context, bottomSheetDialogFragment,
        { OptionListAdapter.localized(it.valueEn, it.valueAr) }, { AppliedFilters("item_brand", it._id, OptionListAdapter.localized(it.valueEn, it.valueAr)) })
