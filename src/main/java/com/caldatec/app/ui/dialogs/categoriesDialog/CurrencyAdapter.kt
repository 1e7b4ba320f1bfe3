package com.caldatec.app.ui.dialogs.categoriesDialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caldatec.app.model.CurrencySelectedEvent

/**
 * Lists the currency codes.
 */
class CurrencyAdapter(list: List<String>, context: Context, bottomSheetDialogFragment: BottomSheetDialogFragment)
    : OptionListAdapter<String>(list, context, bottomSheetDialogFragment,
        { it }, { CurrencySelectedEvent(it) })
