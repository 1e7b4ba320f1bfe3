/*
 * Defines the contract between the change-password fragment and its presenter. The presenter takes
 * both password entries, the target user oid and an optional bypass flag. The view offers
 * callbacks for a finished password change, told whether the user is logged in, and for a sign-in
 * carrying the user model.
 */
package com.caldatec.app.ui.activities.emailAuth.fragment.changePassword

import android.view.MotionEvent
import android.widget.EditText

import androidx.fragment.app.FragmentActivity

import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object ChangePswdContract {

    interface View: BaseMvpView {

        fun showSigninSuccess(user: UserModel)
        fun showPasswordChangeSuccess(isLoggedIn: Boolean)

    }

    interface Presenter: BaseMvpPresenter<View> {

        fun changePassword(fragmentActivity: FragmentActivity, password1: String, password2: String, userOid: String, bypassLogin: Boolean?)
        fun bypassLogin(fragmentActivity: FragmentActivity, user: UserModel, token: String)
        /**
         * The Boolean result is handed straight back as the touch listener's return value.
         */
        fun togglePassword(editText: EditText, event: MotionEvent): Boolean

    }

}
