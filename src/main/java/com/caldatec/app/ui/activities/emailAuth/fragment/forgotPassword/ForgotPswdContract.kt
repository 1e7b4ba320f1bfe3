/*
 * Defines the two interfaces for the forgot-password screen: the presenter takes an email to send,
 * and the view is told when the email went out.
 */
package com.caldatec.app.ui.activities.emailAuth.fragment.forgotPassword

import androidx.fragment.app.FragmentActivity

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object ForgotPswdContract {

    interface Presenter : BaseMvpPresenter<View> {
        fun sendEmail(fragmentActivity: FragmentActivity, email: String)
    }

    interface View : BaseMvpView {
        fun showEmailSent()
    }
}
