/*
 * Shows the signup form of the email-auth flow and passes all decisions to SignupPresenter. A
 * signup click reads the fields, asks the presenter to validate them, and calls signupUser only if
 * that succeeds. The presenter reports back through showSignupSuccess, which finishes the host
 * activity in both of its branches. Touches on either password field go to togglePassword.
 */
package com.caldatec.app.ui.activities.emailAuth.fragment.signup

import android.annotation.SuppressLint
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
import com.caldatec.app.databinding.FragmentSignupBinding
import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpFragment
import com.caldatec.app.ui.activities.emailAuth.fragment.signin.SigninFragment
import com.caldatec.app.ui.activities.updateProfile.UpdateProfileActivity
import com.caldatec.app.util.Config
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

class SignupFragment : BaseMvpFragment<SignupContract.View, SignupPresenter>(),
  SignupContract.View,
  View.OnClickListener, View.OnTouchListener {

  /**
   * Overrides the base class's presenter property, so each fragment instance gets its own
   * SignupPresenter.
   */
  override var presenter = SignupPresenter()
  private lateinit var binding: FragmentSignupBinding

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Passing false leaves the root unattached, because the fragment manager adds the returned
    // view itself; lang lets the layout read its texts from LanguageConst.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup, container, false)
    binding.lang = LanguageConst
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Only the redirect row changes direction: RTL when the stored selectedLang is "arabic", LTR
    // for any other value.
    with(requireView().findViewById<LinearLayout>(R.id.redirect)) {
      layoutDirection = if (Prefs.getString("selectedLang") == "arabic")
        View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }
    requireView().findViewById<AppCompatTextView>(R.id.sign_in_here).setOnClickListener(this)
    requireView().findViewById<AppCompatButton>(R.id.signup).setOnClickListener(this)
    // Touch listeners rather than click listeners, so the presenter gets the raw MotionEvent for
    // each password field.
    requireView().findViewById<AppCompatEditText>(R.id.password1).setOnTouchListener(this)
    requireView().findViewById<AppCompatEditText>(R.id.password2).setOnTouchListener(this)
  }

  override fun showSignupSuccess(user: UserModel) {
    // A profile counts as incomplete when userType or userEmail is null or empty, or
    // userPublicName or username is empty. For example, username "" opens UpdateProfileActivity;
    // with all four filled, a toast is shown instead.
    if ((user.userType.isNullOrEmpty() ||
          user.userEmail.isNullOrEmpty() ||
          user.userPublicName.isEmpty() ||
          user.username.isEmpty())
    ) {
      activity!!.startActivity(Intent(activity!!, UpdateProfileActivity::class.java))
      this.activity!!.finish()
    } else {
      CustomToast.getInstance().setCustomToast(
        context!!,
        LanguageConst.SIGNUP_SUCCESS
      )
      activity!!.finish()
    }

  }

  override fun onClick(view: View?) {
    when (view!!.id) {
      R.id.sign_in_here -> {
        Config.setFragment(
          activity!!, R.id.emailAuthFrame,
          SigninFragment(), "siginFragment",
          R.anim.enter_from_left, R.anim.exit_to_right
        )
      }
      R.id.signup -> {
        if (presenter.validateForm(
            activity!!,
            requireView().findViewById<AppCompatEditText>(R.id.email).text.toString(),
            requireView().findViewById<AppCompatEditText>(R.id.password1).text.toString(),
            requireView().findViewById<AppCompatEditText>(R.id.password2).text.toString()
          )
        ) {
          // Email and password1 are read from the views a second time rather than reused from
          // validation.
          presenter.signupUser(
            activity!!,
            requireView().findViewById<AppCompatEditText>(R.id.email).text.toString(),
            requireView().findViewById<AppCompatEditText>(R.id.password1).text.toString()
          )
        }
      }
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouch(view: View?, event: MotionEvent?): Boolean {
    when (view!!.id) {
      R.id.password1 -> {
        return presenter.togglePassword(
          requireView().findViewById<AppCompatEditText>(R.id.password1), event!!
        )
      }
      R.id.password2 -> {
        // The presenter's Boolean becomes onTouch's result, so true consumes the touch and the
        // EditText's own handling is skipped.
        return presenter.togglePassword(
          requireView().findViewById<AppCompatEditText>(R.id.password2), event!!
        )
      }
    }
    // Any other view returns false, leaving the event to its default handling.
    return false
  }
}
