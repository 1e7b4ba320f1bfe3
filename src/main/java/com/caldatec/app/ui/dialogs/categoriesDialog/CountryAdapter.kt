package com.caldatec.app.ui.dialogs.categoriesDialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caldatec.app.model.CountrySelectedEvent

/**
 * Lists the country names.
 */
class CountryAdapter(list: List<String>, context: Context, bottomSheetDialogFragment: BottomSheetDialogFragment)
    : OptionListAdapter<String>(list, context, bottomSheetDialogFragment,
        { it }, { CountrySelectedEvent(it) })
