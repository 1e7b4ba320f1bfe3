/*
 * Lets a user set a new password. getInstance stores a user oid and an optional bypass flag in the
 * fragment arguments. onViewCreated resolves the target oid, falling back to the locally stored
 * user, and wires the button and the two password fields. A click sends both entries to the
 * presenter, and touches on the fields are delegated to the presenter's toggle. Results come back
 * through two callbacks: one finishes the activity or swaps in sign-in, the other finishes or
 * routes to profile update.
 */
package com.caldatec.app.ui.activities.emailAuth.fragment.changePassword

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil

import com.caldatec.app.R
import com.caldatec.app.customView.CustomToast
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.databinding.FragmentChangePasswordBinding
import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpFragment
import com.caldatec.app.ui.activities.emailAuth.fragment.signin.SigninFragment
import com.caldatec.app.ui.activities.updateProfile.UpdateProfileActivity
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

class ChangePswdFragment : BaseMvpFragment<ChangePswdContract.View, ChangePswdPresenter>(),
    ChangePswdContract.View, View.OnClickListener, View.OnTouchListener {

    override var presenter = ChangePswdPresenter()

    /**
     * Stays empty until onViewCreated fills it, and stays empty if the fragment has no arguments.
     */
    private var userOid = ""
    /**
     * Null until arguments are read; after that it is false whenever the key was absent, since
     * getBoolean defaults to false.
     */
    private var bypassLogin: Boolean? = null

    companion object {
        fun getInstance(userOid: String?, bypassLogin: Boolean?): ChangePswdFragment {
            val fragment = ChangePswdFragment()
            val args = Bundle()
            args.putString("userOid", userOid)
            // The key is left out when the flag is null, so the reader later sees false.
            if (bypassLogin != null) {
                args.putBoolean("bypassLogin", bypassLogin)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding = DataBindingUtil.inflate<FragmentChangePasswordBinding>(
            inflater,
            R.layout.fragment_change_password,
            container,
            false
        )
        // Exposes LanguageConst to the layout's binding expressions, which take their text from
        // it.
        binding.lang = LanguageConst

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Set signed in user email
        val args = arguments
        if (args != null) {
            bypassLogin = args.getBoolean("bypassLogin")
            // An explicit oid wins; the stored user is read only when the arguments lack one, for
            // example when the activity's oid extra was null.
            if (args.getString("userOid") != null) {
                userOid = args.getString("userOid")!!
            } else {
                // The email label is filled only for a logged-in user, but the oid is taken from
                // the stored user either way.
                if (Prefs.getBoolean("isLoggedIn")) {
                    val email: AppCompatTextView = requireView().findViewById(R.id.email)
                    email.text = CaldatecRoomDb.getAppDatabase(requireContext()).caldatecRoomDao().getUserDetails().userEmail
                }
                userOid = CaldatecRoomDb.getAppDatabase(requireContext()).caldatecRoomDao().getUserDetails()._id
            }
        }

        val changePassword: AppCompatButton = requireView().findViewById(R.id.changePassword)
        changePassword.setOnClickListener(this)

        val password1: AppCompatEditText = requireView().findViewById(R.id.password1)
        password1.setOnTouchListener(this)

        val password2: AppCompatEditText = requireView().findViewById(R.id.password2)
        password2.setOnTouchListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.changePassword -> {
                val password1: AppCompatEditText = requireView().findViewById(R.id.password1)
                val password1Val: String = password1.text.toString()

                val password2: AppCompatEditText = requireView().findViewById(R.id.password2)
                val password2Val: String = password2.text.toString()

                // Only emptiness is checked here; whether the two entries match is not checked in
                // this fragment.
                if (password1Val.isNotEmpty() && password2Val.isNotEmpty()) {
                    presenter.changePassword(requireActivity(), password1Val, password2Val, userOid, bypassLogin)
                } else {
                    showSnackbar(requireActivity(), LanguageConst.FIELD_MISSING)
                }
            }
        }
    }

    /**
     * Returning the presenter's result lets it decide whether the touch is consumed. Any other
     * view returns false, so its normal touch handling continues.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (v.id) {
            R.id.password1 -> {
                val password1: AppCompatEditText = requireView().findViewById(R.id.password1)
                return presenter.togglePassword(password1, event)
            }

            R.id.password2 -> {
                val password2: AppCompatEditText = requireView().findViewById(R.id.password2)
                return presenter.togglePassword(password2, event)
            }
        }
        return false
    }

    override fun showSigninSuccess(user: UserModel) {
        // All three profile fields must be non-empty to close with the success toast; a blank
        // username, for instance, opens UpdateProfileActivity instead. Both branches finish this
        // activity.
        if (user.username.isNotEmpty() && user.userType.isNotEmpty() && user.userEmail.isNotEmpty()) {
            val caldatecCustomToast: CustomToast = CustomToast.getInstance()
            caldatecCustomToast.setCustomToast(requireContext(), LanguageConst.LOGIN_SUCCESS)
            requireActivity().finish()
        } else {
            val intent = Intent(requireContext(), UpdateProfileActivity::class.java)
            requireActivity().startActivity(intent)
            requireActivity().finish()
        }
    }

    override fun showPasswordChangeSuccess(isLoggedIn: Boolean) {
        // A logged-in user gets the shared Constant.isPasswordChanged flag set before the activity
        // closes. Otherwise sign-in replaces this fragment in the same frame, sliding in from the
        // right.
        if (isLoggedIn) {
            Constant.isPasswordChanged = true
            requireActivity().finish()
        } else {
            Config.setFragment(
                requireActivity(),
                R.id.emailAuthFrame,
                SigninFragment(),
                "siginFragment",
                R.anim.enter_from_right,
                R.anim.exit_to_left
            )
        }
    }

}
