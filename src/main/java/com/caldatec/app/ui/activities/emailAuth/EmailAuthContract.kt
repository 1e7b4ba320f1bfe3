/*
 * Pairs the email auth view and presenter types; neither adds members beyond its base.
 */
package com.caldatec.app.ui.activities.emailAuth

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object EmailAuthContract {

    interface View: BaseMvpView

    interface Presenter: BaseMvpPresenter<View>

}
