/*
 * Presenter for the email auth activity, with all behaviour inherited from the base
 * implementation.
 */
package com.caldatec.app.ui.activities.emailAuth

import com.caldatec.app.mvp.BaseMvpPresenterImpl

class EmailAuthPresenter : BaseMvpPresenterImpl<EmailAuthContract.View>(), EmailAuthContract.Presenter {
}
