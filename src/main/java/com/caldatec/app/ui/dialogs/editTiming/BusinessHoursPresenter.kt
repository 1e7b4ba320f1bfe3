/*
 * Presenter for the hours dialog; it adds nothing to BaseMvpPresenterImpl.
 */
package com.caldatec.app.ui.dialogs.editTiming

import com.caldatec.app.mvp.BaseMvpPresenterImpl

class BusinessHoursPresenter : BaseMvpPresenterImpl<BusinessHoursContract.View>(),BusinessHoursContract.Presenter {
}
