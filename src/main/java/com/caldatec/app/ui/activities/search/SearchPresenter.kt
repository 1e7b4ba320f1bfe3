/*
 * Adds nothing to the base presenter; it only binds it to SearchContract.View.
 */
package com.caldatec.app.ui.activities.search

import com.caldatec.app.mvp.BaseMvpPresenterImpl

class SearchPresenter : BaseMvpPresenterImpl<SearchContract.View>(), SearchContract.Presenter {
}
