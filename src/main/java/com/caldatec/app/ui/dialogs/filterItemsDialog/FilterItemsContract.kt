/*
 * MVP contract of the filter items sheet, whose view can be told to show its items.
 */
package com.caldatec.app.ui.dialogs.filterItemsDialog

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object FilterItemsContract {

    interface View : BaseMvpView {
        fun showFilterItems()
    }

    interface Presenter : BaseMvpPresenter<View>
}
