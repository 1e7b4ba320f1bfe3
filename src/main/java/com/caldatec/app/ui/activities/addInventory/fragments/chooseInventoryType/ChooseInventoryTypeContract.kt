/*
 * Declares the view and presenter contract for the inventory type screen, where the view adds only
 * showDetails.
 */
package com.caldatec.app.ui.activities.addInventory.fragments.chooseInventoryType

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object ChooseInventoryTypeContract {

    interface View : BaseMvpView {
        fun showDetails()
    }

    interface Presenter : BaseMvpPresenter<View>
}
