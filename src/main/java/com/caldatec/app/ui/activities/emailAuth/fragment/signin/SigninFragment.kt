/*
 * Shows the email sign-in form, leads to the sign-up or forgot-password screens, and passes
 * credentials to SigninPresenter. onCreateView stores the data binding. onViewCreated sets the
 * layout direction of the redirect row from the saved language and attaches the click and touch
 * listeners. After that, onClick and onTouch dispatch by view id. After sign-in the presenter
 * calls showSigninSuccess. When the profile is incomplete, it opens UpdateProfileActivity before
 * closing the host activity; otherwise it closes the host activity directly.
 */
package com.caldatec.app.ui.activities.emailAuth.fragment.signin

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil

import com.caldatec.app.R
import com.caldatec.app.customView.CustomToast
import com.caldatec.app.databinding.FragmentSigninBinding
import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpFragment
import com.caldatec.app.ui.activities.emailAuth.fragment.forgotPassword.ForgotPswdFragment
import com.caldatec.app.ui.activities.emailAuth.fragment.signup.SignupFragment
import com.caldatec.app.ui.activities.updateProfile.UpdateProfileActivity
import com.caldatec.app.util.Config
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

class SigninFragment : BaseMvpFragment<SigninContract.View, SigninPresenter>(), SigninContract.View,
    View.OnClickListener, View.OnTouchListener {
    override var presenter: SigninPresenter = SigninPresenter()

    private lateinit var binding: FragmentSigninBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signin, container, false)
        binding.lang = LanguageConst
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the stored value "arabic" switches the row to right-to-left; any other value gives
        // left-to-right.
        requireView().findViewById<LinearLayout>(R.id.redirect).layoutDirection =
            if (Prefs.getString("selectedLang") == "arabic") View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

        requireView().findViewById<AppCompatTextView>(R.id.register_here).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.login).setOnClickListener(this)
        // The password field gets a touch listener rather than a click listener, so each raw
        // MotionEvent reaches presenter.togglePassword.
        requireView().findViewById<AppCompatEditText>(R.id.password).setOnTouchListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.forgot_pswd).setOnClickListener(this)
    }

    override fun showSigninSuccess(user: UserModel) {
        // A profile counts as complete only when username, userType and userEmail are all
        // non-empty; for example, a user with an empty userType is sent to UpdateProfileActivity
        // with no success toast.
        if (user.username.isNotEmpty() && user.userType.isNotEmpty() && user.userEmail.isNotEmpty()) {
            CustomToast.getInstance().setCustomToast(context!!, LanguageConst.LOGIN_SUCCESS)

            activity!!.finish()
        } else {
            activity!!.startActivity(Intent(activity!!, UpdateProfileActivity::class.java))
            activity!!.finish()
        }
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.register_here -> {
                // Replaces the content of emailAuthFrame with the sign-up screen, using
                // enter-from-right and exit-to-left animations.
                Config.setFragment(
                    activity!!, R.id.emailAuthFrame, SignupFragment(), "signupFragment",
                    R.anim.enter_from_right, R.anim.exit_to_left
                )
            }

            R.id.forgot_pswd -> {
                Config.setFragment(
                    activity!!, R.id.emailAuthFrame, ForgotPswdFragment(), "forgotPswdFragment",
                    R.anim.enter_from_right, R.anim.exit_to_left
                )
            }

            R.id.login -> {
                // Only emptiness is checked here, so a field holding a single space passes.
                if (requireView().findViewById<AppCompatEditText>(R.id.email).text!!.isNotEmpty()
                    && requireView().findViewById<AppCompatEditText>(R.id.password).text!!.isNotEmpty()
                ) {
                    presenter.signinUser(
                        activity!!, requireView().findViewById<AppCompatEditText>(R.id.email).text.toString(),
                        requireView().findViewById<AppCompatEditText>(R.id.password).text.toString()
                    )
                } else {
                    // If either field is empty, the missing-field snackbar is shown and no request
                    // is sent.
                    showSnackbar(activity!!, LanguageConst.FIELD_MISSING)
                }
            }
        }
    }

    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        when (view?.id) {
            // Only the password field is handled, and the presenter's result decides whether the
            // touch counts as consumed.
            R.id.password -> return presenter.togglePassword(
                requireView().findViewById(
                    R.id.password
                ), motionEvent!!
            )
        }

        // Returning false for any other view leaves the touch to normal handling.
        return false
    }
}
