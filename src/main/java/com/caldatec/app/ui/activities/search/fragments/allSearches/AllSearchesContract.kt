/*
 * Defines the view and presenter contract for the combined search screen. The view builds its
 * layout and shows design, product and business results, while the presenter loads each of the
 * three by search word.
 */
package com.caldatec.app.ui.activities.search.fragments.allSearches

import android.content.Context
import com.caldatec.app.model.Inventory
import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object AllSearchesContract {

    interface View : BaseMvpView {
        fun createLayout()
        fun showDesigns(list: MutableList<Inventory>)
        fun showProducts(list: MutableList<Inventory>)
        fun showBusinesses(list: MutableList<UserModel>)
    }

    interface Presenter : BaseMvpPresenter<View> {
        fun loadDesigns(context: Context, searchWord: String)
        fun loadProducts(context: Context, searchWord: String)
        fun loadBusinesses(context: Context, searchWord: String)
    }

}
