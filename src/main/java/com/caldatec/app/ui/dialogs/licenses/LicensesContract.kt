/*
 * Binds empty view and presenter interfaces to the base MVP types.
 */
package com.caldatec.app.ui.dialogs.licenses

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object LicensesContract {

    interface View : BaseMvpView

    interface Presenter : BaseMvpPresenter<View>
}
