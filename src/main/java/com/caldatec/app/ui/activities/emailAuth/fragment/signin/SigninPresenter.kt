/*
 * Runs the email sign-in screen. It shows or hides the password when the user taps the field's
 * right-hand icon, and it signs the user in through a chain of remote calls. signinUser checks
 * connectivity and the email format, then shows a progress dialog and asks the server for
 * businesses filtered by that email. Only if that succeeds does it call registerBusiness with the
 * credentials. On success it stores the user's likes and the user in Room, saves login state in
 * Prefs, posts sticky EventBus events and tells the view, then sends the stored FCM token.
 */
package com.caldatec.app.ui.activities.emailAuth.fragment.signin

import android.util.Log
import android.view.MotionEvent
import android.widget.EditText
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.helper.EmailSendingHelper
import com.caldatec.app.model.AuthEvent
import com.caldatec.app.model.RefreshCollectionListEvent
import com.caldatec.app.model.RefreshFeed
import com.caldatec.app.model.UserLikes
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.ui.dialogs.ProgressDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs
import org.greenrobot.eventbus.EventBus
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class SigninPresenter : BaseMvpPresenterImpl<SigninContract.View>(), SigninContract.Presenter {


    /**
     * Holds the field's current mode and starts false, which matches a masked field. It is never
     * read back from the EditText, so it must change together with the transformation set below.
     */
    var isPasswordVisible = false

    override fun togglePassword(editText: EditText, event: MotionEvent):Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Index 2 of compoundDrawables is the right-hand drawable. The tap area is the
            // rightmost strip as wide as that icon's bounds: with a width of 600 and a 48-wide
            // icon, any x of 552 or more toggles.
            if (event.x >= (editText.width - editText.compoundDrawables[2].bounds.width())
            ) {
                // touch landed on the right-hand eye icon: toggle password visibility

                if (!isPasswordVisible) {
                    isPasswordVisible = true
                    editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    editText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_invisible,0)
                } else {
                    isPasswordVisible = false
                    editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    editText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_visible,0)
                }
                // Returning true uses up the touch. Only an ACTION_UP inside the icon strip is
                // used up; every other event returns false below and is handled as usual.
                return true
            }
        }
        return false
    }

    /**
     * The progress dialog is closed by its tag on every finishing path of the first two calls. On
     * success, the mismatch result and errors, closing happens in their callbacks. The FCM call is
     * separate and never touches the dialog.
     */
    override fun signinUser(fragmentActivity: FragmentActivity, email: String, password: String) {

        // When offline, the method only calls showNoInternet; no dialog is shown and no request is
        // sent.
        if (Config.checkInternetConnection(fragmentActivity)) {

            // An invalid address only shows a snackbar; the dialog has not been opened yet, so
            // nothing needs closing.
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {

                // Every dismiss call below uses this same tag.
                Config.showDialogFragment(fragmentActivity, ProgressDialog(), "progressDialogFragment")

                // Builds the body {"details":{"user_email":email},"offset":"0"}. Only the
                // response's success flag is used.
                val params = JsonObject()
                val userEmail = JsonObject()
                userEmail.addProperty("user_email", email)
                params.add("details", userEmail)
                params.addProperty("offset", "0")

                // This request sends whatever token is stored in Prefs at this moment.
                ApiClient().readFilteredBusinesses(params, Prefs.getString("user_token"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onError { throwable -> throwable.printStackTrace() }
                    .subscribe({ response ->

                        if (response.success) {
                            // This call carries the email, the password and four nulls. Its
                            // success flag decides sign-in. Any non-success result is shown as
                            // PASSWORD_MISMATCH, and the exact message separates a newly created
                            // account, which gets a welcome email.
                            ApiClient().registerBusiness(email, password,null,null,null, null)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onError {
                                    it.printStackTrace()
                                    mView!!.showError("Something went wrong")
                                }
                                .subscribe({ response ->
                                    if (response.success) {
                                        // newly registered users get a welcome e-mail in their chosen language
                                        if (response.message == "User registered successfully") {
                                            EmailSendingHelper.send(
                                                response.user[0].userEmail,
                                                response.user[0].username,
                                                LanguageConst.WELCOME_TO_CALDATEC,
                                                if (Prefs.getString("selectedLang") == "arabic") "welcome_ar" else "welcome",
                                                response.user[0]._id
                                            )
                                        }
                                        // Inserts one UserLikes row for each entry in
                                        // user[0].userLikes; an empty list inserts nothing. The
                                        // subscriber runs on the main thread, so these DAO calls
                                        // run there too.
                                        for (i in 0 until response.user[0].userLikes.size) {
                                            CaldatecRoomDb.getAppDatabase(fragmentActivity).caldatecRoomDao()
                                                .insertUserLike(UserLikes(response.user[0].userLikes[i]))
                                        }

                                        Prefs.putBoolean("isLoggedIn", true)
                                        Prefs.putString("loginMethod", "loginEmail")
                                        // The new token replaces the stored one before
                                        // updateUserFcm reads it back below, so that call sends
                                        // the fresh token.
                                        Prefs.putString("user_token", response.userToken)
                                        CaldatecRoomDb.getAppDatabase(fragmentActivity).caldatecRoomDao()
                                            .insertUser(response.user[0])


                                        // Sticky posts are kept by EventBus, so subscribers that
                                        // register later still receive the latest event.
                                        EventBus.getDefault().postSticky(RefreshCollectionListEvent(true, false))

                                        EventBus.getDefault().postSticky(RefreshFeed(true))

                                        // Only the first user in the response is used anywhere in
                                        // this flow.
                                        mView!!.showSigninSuccess(response.user[0])

                                        EventBus.getDefault().postSticky(AuthEvent(isAuth = true, push = false))

                                        // This call's result is only logged on success. It does
                                        // not change the view, the dialog or any stored state.
                                        ApiClient().updateUserFcm(
                                            Prefs.getString(
                                                "user_token"
                                            ), response.user[0].userEmail, Prefs.getString("user_fcm")
                                        )
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .onError { throwable -> throwable.printStackTrace() }
                                            .subscribe({ response ->
                                                if (response.success) {
                                                    Log.d("tag", response.toString())
                                                }
                                            }, { throwable ->
                                                throwable.printStackTrace()
                                            })

                                    } else {
                                        mView?.showError(LanguageConst.PASSWORD_MISMATCH)
                                    }

                                    // Runs after both the success branch and the mismatch branch.
                                    Config.dismissDialogFragment(
                                        fragmentActivity,
                                        "progressDialogFragment"
                                    )


                                }, { throwable ->
                                    Config.dismissDialogFragment(
                                        fragmentActivity,
                                        "progressDialogFragment"
                                    )
                                    throwable.printStackTrace()
                                })
                        } else {
                            // When the lookup reports no success, the user is asked to sign up
                            // first and registerBusiness is never called.
                            mView?.showSnackbar(fragmentActivity, LanguageConst.SIGNUP_FIRST)
                            Config.dismissDialogFragment(fragmentActivity, "progressDialogFragment")
                        }
                    }, { throwable ->
                        mView?.showError("Something went wrong")
                        // Error path of the first call: shows a generic error and closes the
                        // dialog.
                        Config.dismissDialogFragment(fragmentActivity, "progressDialogFragment")
                        throwable.printStackTrace()
                    })
            } else {
                mView?.showSnackbar(fragmentActivity, LanguageConst.ENTER_VALID_EMAIL)
            }
        } else {
            // Uses a non-null assertion on the view, unlike the safe calls used above.
            mView!!.showNoInternet()
        }

    }
}
