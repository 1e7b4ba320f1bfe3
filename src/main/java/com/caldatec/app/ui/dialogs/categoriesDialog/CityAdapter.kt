package com.caldatec.app.ui.dialogs.categoriesDialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caldatec.app.model.CitySelectedEvent
import com.caldatec.app.model.Filter
import com.caldatec.app.model.FilterValue

/**
 * Lists the values of the city filter.
 */
class CityAdapter(cities: Filter, context: Context, bottomSheetDialogFragment: BottomSheetDialogFragment)
    : OptionListAdapter<FilterValue>(cities.filterValues, context, bottomSheetDialogFragment,
        { OptionListAdapter.localized(it.valueEn, it.valueAr) }, { CitySelectedEvent(it) })
