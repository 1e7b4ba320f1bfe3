/*
 * Groups the View and Presenter interfaces that LanguageActivity and LanguagePresenter implement
 * on top of the base MVP types.
 */
package com.caldatec.app.ui.activities.language

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object LanguageContract {
    interface View : BaseMvpView
    interface Presenter : BaseMvpPresenter<View>
}
