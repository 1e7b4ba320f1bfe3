/*
 * The presenter's class body is empty, so its behaviour comes from BaseMvpPresenterImpl.
 */
package com.caldatec.app.ui.dialogs.filterItemsDialog

import com.caldatec.app.mvp.BaseMvpPresenterImpl

class FilterItemsPresenter: BaseMvpPresenterImpl<FilterItemsContract.View>() , FilterItemsContract.Presenter{
}
