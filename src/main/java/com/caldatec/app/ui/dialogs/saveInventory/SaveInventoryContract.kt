/*
 * Declares the contract between the save-to-collection dialog and its presenter: the presenter
 * updates a collection, and the view reacts to success.
 */
package com.caldatec.app.ui.dialogs.saveInventory

import android.content.Context
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

class SaveInventoryContract {
    interface View : BaseMvpView {
        fun showOnSuccessUpdate()
    }

    interface Presenter : BaseMvpPresenter<View> {
        fun updateCollection(context: Context, _id: String, itemId: String, collectionId: String)
    }
}
