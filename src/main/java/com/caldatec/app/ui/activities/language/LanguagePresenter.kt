/*
 * Presenter used by LanguageActivity, adding nothing to its base implementation.
 */
package com.caldatec.app.ui.activities.language

import com.caldatec.app.mvp.BaseMvpPresenterImpl

class LanguagePresenter : BaseMvpPresenterImpl<LanguageContract.View>(), LanguageContract.Presenter
