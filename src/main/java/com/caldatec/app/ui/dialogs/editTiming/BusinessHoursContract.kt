/*
 * Defines the MVP contract for business hours: a view that shows business and leisure hour lists,
 * and a presenter bound to that view.
 */
package com.caldatec.app.ui.dialogs.editTiming

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object BusinessHoursContract {

    interface View:BaseMvpView {

        fun showBusinessHourList()

        fun showLeisureHourList()

    }

    interface Presenter:BaseMvpPresenter<View> {

    }
}
