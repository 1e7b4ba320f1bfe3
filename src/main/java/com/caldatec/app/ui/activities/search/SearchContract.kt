/*
 * Declares the view calls SearchActivity implements; the presenter interface adds nothing to its
 * base.
 */
package com.caldatec.app.ui.activities.search

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object SearchContract {

    interface View: BaseMvpView {
        fun showSearchHistory()
        fun showViewPager(searchWord: String)
        fun hideSearchHistory()
    }

    interface Presenter: BaseMvpPresenter<SearchContract.View> {

    }
}
