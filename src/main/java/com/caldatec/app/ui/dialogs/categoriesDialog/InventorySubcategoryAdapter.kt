/*
 * Offers inventory subcategories with labels in the selected language. A tap writes the
 * subcategory id into AddInventoryActivity's shared projectInventory and posts a sticky
 * InventorySubcategorySelectedEvent carrying the whole subcategory.
 */
package com.caldatec.app.ui.dialogs.categoriesDialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caldatec.app.model.InventorySubcategory
import com.caldatec.app.model.InventorySubcategorySelectedEvent
import com.caldatec.app.ui.activities.addInventory.AddInventoryActivity

/**
 * The chosen subcategory id goes into the item being added, and the event shows its name.
 */
class InventorySubcategoryAdapter(list: List<InventorySubcategory>, context: Context, bottomSheetDialogFragment: BottomSheetDialogFragment)
    : OptionListAdapter<InventorySubcategory>(list, context, bottomSheetDialogFragment,
        { OptionListAdapter.localized(it.inventorySubcategoryName, it.inventorySubcategoryNameAr) }, {
            // Only the id is kept on the item being added, while the name to show travels in the
            // event.
            AddInventoryActivity.projectInventory.itemSubcategory = it._id
            InventorySubcategorySelectedEvent(it)
        })
