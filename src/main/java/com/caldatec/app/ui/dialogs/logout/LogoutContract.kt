/*
 * Pairs an empty MVP view and presenter type for the logout dialog.
 */
package com.caldatec.app.ui.dialogs.logout

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object LogoutContract {

    interface View : BaseMvpView

    interface Presenter : BaseMvpPresenter<View>
}
