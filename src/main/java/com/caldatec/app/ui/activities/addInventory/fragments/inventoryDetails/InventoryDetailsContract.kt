/*
 * Pairs a view that can show details and a list of InventorySubcategory with a presenter whose
 * only extra call, loadInventorySubcategory, takes a Context, a ProgressBar and a category oid
 * string.
 */
package com.caldatec.app.ui.activities.addInventory.fragments.inventoryDetails

import android.content.Context
import android.widget.ProgressBar

import com.caldatec.app.model.InventorySubcategory
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object InventoryDetailsContract {
    interface View : BaseMvpView {
        fun showDetails()
        fun showInventorySubcategories(list: List<InventorySubcategory>)
    }
    interface Presenter : BaseMvpPresenter<View> {
        fun loadInventorySubcategory(context: Context, progressBar: ProgressBar, categoryOid : String)
    }
}
