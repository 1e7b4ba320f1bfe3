/*
 * MVP contract of the category sheet, whose view can report that nothing was found.
 */
package com.caldatec.app.ui.dialogs.categoriesDialog

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object CategoriesContract {

    interface View : BaseMvpView {
        fun noItemFound()
    }

    interface Presenter : BaseMvpPresenter<View>
}
