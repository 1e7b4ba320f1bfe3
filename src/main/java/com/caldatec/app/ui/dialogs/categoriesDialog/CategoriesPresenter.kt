package com.caldatec.app.ui.dialogs.categoriesDialog

import com.caldatec.app.mvp.BaseMvpPresenterImpl

/**
 * The category sheet reads its lists from Constant, so the presenter adds nothing to the base.
 */
class CategoriesPresenter : BaseMvpPresenterImpl<CategoriesContract.View>(), CategoriesContract.Presenter {
}
