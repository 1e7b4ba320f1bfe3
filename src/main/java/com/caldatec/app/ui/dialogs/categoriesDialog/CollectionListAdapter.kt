package com.caldatec.app.ui.dialogs.categoriesDialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caldatec.app.model.Collection
import com.caldatec.app.model.CollectionSelected

/**
 * Lists the user's collections by name for the save dialog.
 */
class CollectionListAdapter(list: List<Collection>, context: Context, bottomSheetDialogFragment: BottomSheetDialogFragment)
    : OptionListAdapter<Collection>(list, context, bottomSheetDialogFragment,
        { it.collectionName }, { CollectionSelected(it) })
