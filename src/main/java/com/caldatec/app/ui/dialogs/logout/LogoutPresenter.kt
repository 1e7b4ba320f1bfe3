/*
 * Presenter for the logout dialog; adds nothing to the base implementation.
 */
package com.caldatec.app.ui.dialogs.logout

import com.caldatec.app.mvp.BaseMvpPresenterImpl

class LogoutPresenter : BaseMvpPresenterImpl<LogoutContract.View>(), LogoutContract.Presenter{
}
