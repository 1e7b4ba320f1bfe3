/*
 * Runs the change-password screen. A touch handler switches a password field between masked and
 * plain text. The submit path checks connectivity and that both entries match, then calls the API
 * on an IO thread and handles the reply on the main thread. The reply leads to one of three
 * outcomes, chosen by the saved isLoggedIn flag and the nullable bypassLogin argument. When login
 * is bypassed, the returned user and token go into Room and preferences, sticky EventBus events
 * tell other screens to refresh, and the FCM token is sent to the server.
 */
package com.caldatec.app.ui.activities.emailAuth.fragment.changePassword

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.MotionEvent
import android.widget.EditText

import androidx.fragment.app.FragmentActivity

import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.AuthEvent
import com.caldatec.app.model.RefreshCollectionListEvent
import com.caldatec.app.model.RefreshFeed
import com.caldatec.app.model.UserLikes
import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.ui.dialogs.ProgressDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class ChangePswdPresenter : BaseMvpPresenterImpl<ChangePswdContract.View>(), ChangePswdContract.Presenter {

    override fun togglePassword(editText: EditText, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // A tap on the right compound drawable toggles password visibility
            if (event.x >= (editText.width - editText.compoundDrawables[2].bounds.width())) {
                isPasswordVisible = editText.transformationMethod !is PasswordTransformationMethod
                // Returning true consumes the touch, so the EditText does not also treat the tap
                // as cursor placement.
                return if (!isPasswordVisible) {
                    isPasswordVisible = true
                    editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_invisible, 0)
                    true
                } else {
                    isPasswordVisible = false
                    editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_visible, 0)
                    true
                }
            }
        }
        // Taps outside the icon strip and all actions other than ACTION_UP fall through here, so
        // the EditText handles them normally.
        return false
    }

    override fun changePassword(fragmentActivity: FragmentActivity, password1: String, password2: String, userOid: String, bypassLogin: Boolean?) {
        if (Config.checkInternetConnection(fragmentActivity)) {
            // This is plain string equality, so two empty entries also count as a match and go on
            // to the API call.
            if (password1 == password2) {
                // The dialog tag must match the one used to dismiss it on both the success and
                // error paths below.
                Config.showDialogFragment(fragmentActivity, ProgressDialog(), "progressDialogFragment")
                ApiClient().changePassword(userOid, password1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onError {
                            it.printStackTrace()
                        }
                        .subscribe({
                            // A successful reply goes to a logged-in user's success message, to an
                            // automatic sign-in, or to a logged-out success message, in that order
                            // of checks.
                            if (it.success) {
                                if (Prefs.getBoolean("isLoggedIn")) {
                                    mView?.showPasswordChangeSuccess(true)
                                } else {
                                    if (bypassLogin != null && bypassLogin) {
                                        // The automatic sign-in uses the first user in the reply
                                        // together with the token the server sent back.
                                        bypassLogin(fragmentActivity, it.user[0], it.userToken)
                                    } else {
                                        mView?.showPasswordChangeSuccess(false)
                                    }
                                }
                            } else {
                                mView?.showSnackbar(fragmentActivity, LanguageConst.TRY_AGAIN)
                            }
                            // The dialog is dismissed whether or not the server reported success.
                            Config.dismissDialogFragment(fragmentActivity, "progressDialogFragment")
                        }, {
                            // Transport or parsing failures reach this callback and get the same
                            // retry message as a reply that reports failure.
                            mView?.showSnackbar(fragmentActivity, LanguageConst.TRY_AGAIN)
                            Config.dismissDialogFragment(fragmentActivity, "progressDialogFragment")
                            it.printStackTrace()
                        })
            } else {
                mView?.showSnackbar(fragmentActivity, LanguageConst.PASSWORD_MISMATCH)
            }
        } else {
            mView?.showNoInternet()
        }
    }

    /**
     * Read from the tapped EditText before each toggle, so the two password fields each keep
     * their own visibility state.
     */
    var isPasswordVisible = false
    override fun bypassLogin(fragmentActivity: FragmentActivity, user: UserModel, token: String) {
        if (Config.checkInternetConnection(fragmentActivity)) {
            Config.showDialogFragment(fragmentActivity, ProgressDialog(), "progressDialogFragment")
            // Each like is saved to the local database as its own row before the user row is
            // inserted.
            for (i in 0 until user.userLikes.size) {
                CaldatecRoomDb.getAppDatabase(fragmentActivity).caldatecRoomDao().insertUserLike(UserLikes(user.userLikes[i]))
            }
            Prefs.putBoolean("isLoggedIn", true)
            Prefs.putString("loginMethod", "loginEmail")
            // The token must be stored before the FCM update below, because that call reads it
            // back from Prefs.
            Prefs.putString("user_token", token)
            CaldatecRoomDb.getAppDatabase(fragmentActivity).caldatecRoomDao().insertUser(user)
            // Sticky posts are kept by EventBus, so screens that register later still receive the
            // latest refresh events.
            EventBus.getDefault().postSticky(RefreshCollectionListEvent(true, false))
            EventBus.getDefault().postSticky(RefreshFeed(true))
            // If no view is attached, this throws and stops before AuthEvent is posted and before
            // the FCM update is sent.
            mView?.showSigninSuccess(user) ?: throw NullPointerException()
            EventBus.getDefault().postSticky(AuthEvent(true, false))
            ApiClient().updateUserFcm(Prefs.getString("user_token"), user.userEmail, Prefs.getString("user_fcm"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onError { it.printStackTrace() }
                    .subscribe({
                        // The FCM update result is only logged, and a failure is only printed, so
                        // sign-in goes ahead either way.
                        if (it.success) {
                            Log.d("tag", it.toString())
                        }
                    }, {
                        it.printStackTrace()
                    })
        } else {
            mView?.showNoInternet()
        }
    }
}
