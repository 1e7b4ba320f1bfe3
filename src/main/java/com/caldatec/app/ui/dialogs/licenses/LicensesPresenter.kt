/*
 * Implements the licenses contract using only inherited base presenter behavior.
 */
package com.caldatec.app.ui.dialogs.licenses

import com.caldatec.app.mvp.BaseMvpPresenterImpl

class LicensesPresenter : BaseMvpPresenterImpl<LicensesContract.View>(), LicensesContract.Presenter {
}
