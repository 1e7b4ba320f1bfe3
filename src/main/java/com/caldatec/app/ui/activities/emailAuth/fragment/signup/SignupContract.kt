/*
 * Defines the MVP contract for the signup screen. The view only receives the created UserModel.
 * The presenter validates input, signs the user up, toggles password visibility from touch events
 * and creates a project.
 */
package com.caldatec.app.ui.activities.emailAuth.fragment.signup

import android.content.Context
import android.view.MotionEvent
import android.widget.EditText

import androidx.fragment.app.FragmentActivity

import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object SignupContract {

  interface View : BaseMvpView {
    fun showSignupSuccess(user: UserModel)
  }

  interface Presenter : BaseMvpPresenter<View> {
    fun signupUser(activity: FragmentActivity, email: String, password: String)
    /**
     * Returns true when the form may be submitted; password2 is only a confirmation value and is
     * never passed to signupUser.
     */
    fun validateForm(activity: FragmentActivity, email: String, password: String, password2: String): Boolean
    fun togglePassword(editText: EditText, event: MotionEvent): Boolean
    fun createProject(context: Context)
  }
}
