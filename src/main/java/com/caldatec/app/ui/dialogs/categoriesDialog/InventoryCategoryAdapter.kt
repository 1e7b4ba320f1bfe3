package com.caldatec.app.ui.dialogs.categoriesDialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caldatec.app.model.InventoryCategory
import com.caldatec.app.model.InventoryCategorySelectedEvent
import com.caldatec.app.ui.activities.addInventory.AddInventoryActivity

/**
 * The chosen category id goes into the item being added, and the event shows its name.
 */
class InventoryCategoryAdapter(list: List<InventoryCategory>, context: Context, bottomSheetDialogFragment: BottomSheetDialogFragment)
    : OptionListAdapter<InventoryCategory>(list, context, bottomSheetDialogFragment,
        { OptionListAdapter.localized(it.inventoryCategoryName, it.inventoryCategoryNameAr) }, {
            AddInventoryActivity.projectInventory.itemCategory = it._id
            InventoryCategorySelectedEvent(it)
        })
