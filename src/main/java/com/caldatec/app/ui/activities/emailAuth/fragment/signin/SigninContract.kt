/*
 * Defines how the sign-in screen and its presenter work together: the presenter signs in from
 * email and password and handles password-field touches, and the view receives the resulting
 * UserModel.
 */
package com.caldatec.app.ui.activities.emailAuth.fragment.signin

import android.view.MotionEvent
import android.widget.EditText

import androidx.fragment.app.FragmentActivity

import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object SigninContract {

    interface Presenter : BaseMvpPresenter<View> {
        fun signinUser(fragmentActivity: FragmentActivity,email:String,password:String)
        /**
         * The Boolean result is returned unchanged from SigninFragment.onTouch and tells Android
         * whether the touch was consumed.
         */
        fun togglePassword(editText: EditText, event: MotionEvent): Boolean
    }

    interface View : BaseMvpView {
        fun showSigninSuccess(user: UserModel)
    }
}
