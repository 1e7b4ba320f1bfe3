/*
 * Checks connectivity and the email format, then asks the server to send a password-reset email
 * and reports the outcome to the attached view. The request runs on an I/O thread, and its results
 * are handled on the main thread. A progress dialog tagged progressDialogFragment is shown before
 * the call. Both the success and the error callback dismiss it by that tag. A response with
 * success true leads to showEmailSent, any other response to an account-not-found snackbar, and a
 * stream error to a try-again snackbar.
 */
package com.caldatec.app.ui.activities.emailAuth.fragment.forgotPassword

import android.util.Patterns

import androidx.fragment.app.FragmentActivity

import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.ui.dialogs.ProgressDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class ForgotPswdPresenter : BaseMvpPresenterImpl<ForgotPswdContract.View>(), ForgotPswdContract.Presenter {

    override fun sendEmail(fragmentActivity: FragmentActivity, email: String) {
        if (Config.checkInternetConnection(fragmentActivity)) {
            if (email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                val progressDialog = ProgressDialog()
                // The same tag is used by both dismiss calls below, so all three must stay
                // identical.
                Config.showDialogFragment(fragmentActivity, progressDialog, "progressDialogFragment")

                // The stored selectedLang preference is sent along with the email.
                ApiClient().forgotPassword(email, Prefs.getString("selectedLang"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onError { it.printStackTrace() }
                    .subscribe(
                        {
                            if (it.success) {
                                // mView is nullable, so if no view is attached when the response
                                // arrives the UI update is skipped, but the dialog dismissal below
                                // still runs.
                                mView?.showEmailSent()
                            } else {
                                mView?.showSnackbar(fragmentActivity, LanguageConst.ACCOUNT_NOT_EXIST)
                            }
                            Config.dismissDialogFragment(fragmentActivity, "progressDialogFragment")
                        },
                        {
                            // A network or parsing error lands here rather than in the response
                            // branch above, so the user sees the generic try-again message.
                            mView?.showSnackbar(fragmentActivity, LanguageConst.TRY_AGAIN)
                            Config.dismissDialogFragment(fragmentActivity, "progressDialogFragment")
                            it.printStackTrace()
                        }
                    )
            } else {
                mView?.showSnackbar(fragmentActivity, LanguageConst.ENTER_VALID_EMAIL)
            }
        } else {
            mView?.showNoInternet()
        }
    }

}
