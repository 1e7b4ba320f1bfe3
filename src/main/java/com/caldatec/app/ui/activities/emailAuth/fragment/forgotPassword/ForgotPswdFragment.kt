/*
 * Shows the forgot-password form and passes the typed email to ForgotPswdPresenter when the
 * sendMail button is tapped. onCreateView inflates the data-bound layout and hands it
 * LanguageConst for its texts. onViewCreated then attaches the click listener, so clicks can only
 * arrive once the view exists. The presenter answers through showEmailSent on success. On its
 * failure paths it calls the base view's showSnackbar or showNoInternet instead.
 */
package com.caldatec.app.ui.activities.emailAuth.fragment.forgotPassword

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.caldatec.app.R
import com.caldatec.app.databinding.FragmentForgotPswdBinding
import com.caldatec.app.mvp.BaseMvpFragment
import com.caldatec.app.util.LanguageConst

class ForgotPswdFragment : BaseMvpFragment<ForgotPswdContract.View, ForgotPswdPresenter>(), ForgotPswdContract.View,
    View.OnClickListener {

    /**
     * The presenter reports back through the ForgotPswdContract.View methods that this fragment
     * implements.
     */
    override var presenter: ForgotPswdPresenter = ForgotPswdPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentForgotPswdBinding>(
            inflater, R.layout.fragment_forgot_pswd, container, false
        )
        // Exposes the LanguageConst object to the layout, so screen texts come from the same
        // constants the code uses for its messages.
        binding.lang = LanguageConst
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatButton>(R.id.sendMail).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Only sendMail registers this listener, so it is the only id handled; any other id does
        // nothing.
        when (view!!.id) {
            R.id.sendMail -> {
                // Hides the soft keyboard on the email field's window before sending, so the
                // snackbar or success message is not left under the keyboard.
                val inputManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(requireView().findViewById<AppCompatEditText>(R.id.email).applicationWindowToken, 0)
                // The email is passed as raw text with no trimming, and all validation happens in
                // the presenter.
                presenter.sendEmail(activity!!, requireView().findViewById<AppCompatEditText>(R.id.email).text.toString())
            }
        }
    }

    override fun showEmailSent() {
        // The presenter calls this only when the server response has success set; the primary
        // color marks the line as a success message.
        requireView().findViewById<AppCompatTextView>(R.id.successMsg).text = LanguageConst.SENT_EMAIL_SUCCESS
        requireView().findViewById<AppCompatTextView>(R.id.successMsg).setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
    }
}
