/*
 * Reuses the product filter rows and picks for design filters, changing only the event that
 * carries each pick.
 */
package com.caldatec.app.ui.dialogs.filterItemsDialog

import android.content.Context

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caldatec.app.model.AppliedFilters
import com.caldatec.app.model.DesignFilterEvent

/**
 * ProductFilterItemAdapter for the design filters: the same rows and picks, posted as
 * DesignFilterEvent.
 */
class DesignFilterItemAdapter(
    filterType: String,
    list: List<Any>,
    context: Context,
    bottomsheetDialogFragment: BottomSheetDialogFragment
) : ProductFilterItemAdapter(filterType, list, context, bottomsheetDialogFragment) {

    /**
     * The base adapter calls this hook for each filter change, and here it wraps the filter and
     * its op type for design subscribers.
     */
    override fun filterEvent(appliedFilter: AppliedFilters, opType: String): Any = DesignFilterEvent(appliedFilter, opType)
}
