/*
 * Drives the email sign-up screen: it checks the form, registers the account through the API, and
 * on success stores the session and user locally and tells other screens. signupUser checks the
 * connection and the email format, then shows a progress dialog. It makes the registration call on
 * an IO thread and handles the result on the main thread. On a successful result it saves the
 * returned likes and user to Room and the token to Prefs, then calls createProject, which reads
 * that stored user back, so the insert must come first. togglePassword switches a password field
 * between masked and plain text when its right-hand icon is tapped.
 */
package com.caldatec.app.ui.activities.emailAuth.fragment.signup

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.util.Patterns
import android.view.MotionEvent
import android.widget.EditText

import androidx.fragment.app.FragmentActivity

import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.helper.EmailSendingHelper
import com.caldatec.app.model.AuthEvent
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

class SignupPresenter : BaseMvpPresenterImpl<SignupContract.View>(), SignupContract.Presenter {

    /**
     * Set on each tap on the drawable from the tapped field, so each password field keeps its own
     * state.
     */
    var isPasswordVisible = false

    override fun validateForm(
        fragmentActivity: FragmentActivity,
        email: String,
        password: String,
        password2: String
    ) : Boolean{
        if (email.isNotEmpty() && password.isNotEmpty() && password2.isNotEmpty()){
            if (password == password2) return true
            mView!!.showSnackbar(fragmentActivity!!,LanguageConst.PASSWORD_MISMATCH)
            return false
        }else{
            mView!!.showSnackbar(fragmentActivity!!,LanguageConst.FIELD_MISSING)
            return false
        }
    }

    /**
     * With no connection it shows the no-internet view. An email that fails Patterns.EMAIL_ADDRESS
     * only shows a snackbar and makes no network call.
     */
    override fun signupUser(fragmentActivity: FragmentActivity,email: String, password: String) {
        if (Config.checkInternetConnection(fragmentActivity!!)){
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()){
                // This tag must match the one passed to dismissDialogFragment in both the success
                // and the error callbacks below.
                Config.showDialogFragment(fragmentActivity,ProgressDialog(),"progressDialogFragment")
                // The call runs on Schedulers.io and its result arrives on the main thread, so the
                // view and the dialog can be touched in the callbacks.
                val observableLogin = ApiClient().registerBusiness(
                    email,password,null,null,null,null).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                observableLogin.onError { it.printStackTrace()}.subscribe({
                    if (it.success){
                        // The welcome email goes out only when the message equals this exact text.
                        // Its template follows the stored language: welcome_ar for arabic, welcome
                        // for anything else.
                        if (it.message.equals("User registered successfully")){
                            EmailSendingHelper.send(
                                it.user[0].userEmail,
                                it.user[0].username,
                                LanguageConst.WELCOME_TO_CALDATEC,
                                if (Prefs.getString("selectedLang").equals("arabic")) "welcome_ar" else "welcome",
                                it.user[0]._id)
                        }
                        // Each like in the first returned user becomes one UserLikes row. An empty
                        // list inserts nothing.
                        for (i in 0 until it.user[0].userLikes.size){
                            val userLikes = UserLikes(it.user[0].userLikes[i])
                            CaldatecRoomDb.getAppDatabase(fragmentActivity!!)!!.caldatecRoomDao().insertUserLike(userLikes)
                        }
                        // user_token must be written here, before the FCM update below reads it
                        // back from Prefs.
                        Prefs.putBoolean("isLoggedIn",true)
                        Prefs.putString("loginMethod","loginEmail")
                        Prefs.putString("user_token",it.userToken)
                        // The user row must exist before createProject runs, because createProject
                        // takes the user id from getUserDetails.
                        CaldatecRoomDb.getAppDatabase(fragmentActivity!!)!!.caldatecRoomDao().insertUser(it.user[0])
                        // a new account gets its default folder
                        if (it.message == "User registered successfully") createProject(fragmentActivity)
                        // Sticky events stay posted, so screens that subscribe later still receive
                        // the feed refresh and the auth change.
                        EventBus.getDefault().postSticky(RefreshFeed(true))
                        mView?.showSignupSuccess(it.user[0])
                        EventBus.getDefault().postSticky(AuthEvent(true,false))
                        // Sends the stored FCM token for this email. Its result is only logged and
                        // does not change the sign-up outcome.
                        val observable = ApiClient().updateUserFcm(
                            Prefs.getString("user_token"),it.user[0].userEmail, Prefs.getString("user_fcm"))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        observable.onError { it.printStackTrace() }.subscribe({
                            if (it.success){
                                Log.d("tag",it.message.toString())
                            }
                        },{
                            it.printStackTrace()
                        })
                    }else{
                        // A response with success false shows a generic error. The dialog is still
                        // dismissed on the next line.
                        mView!!.showError("Something went wrong")
                    }
                    Config.dismissDialogFragment(fragmentActivity,"progressDialogFragment")
                },{
                    // A failed request, such as a network error, shows the same generic error and
                    // closes the dialog.
                    mView?.showError("Something went wrong")
                    Config.dismissDialogFragment(fragmentActivity,"progressDialogFragment")
                    it.printStackTrace()
                })
            }else{
                mView?.showSnackbar(fragmentActivity!!,LanguageConst.ENTER_VALID_EMAIL)
            }
        }else{
            mView!!.showNoInternet()
        }
    }

    /**
     * Returns true only for an ACTION_UP that lands within the right drawable's width, and so
     * consumes that tap. Every other event returns false, so normal editing continues.
     */
    override fun togglePassword(editText: EditText, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Get the right drawable bounds
            val drawableWidth = editText.compoundDrawables[2].bounds.width()
            val touchX = event.x
            val editTextRight = editText.width

            // If the user tapped on the drawable area
            if (touchX >= (editTextRight - drawableWidth)) {
                // The new state comes from the current transformation: a masked field becomes
                // plain, and anything else becomes masked.
                isPasswordVisible = editText.transformationMethod is PasswordTransformationMethod

                if (isPasswordVisible) {
                    // Show Password
                    editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    // The icon shows the action that the next tap will perform.
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_invisible, 0)
                } else {
                    // Hide Password
                    editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_visible, 0)
                }
                return true // Consume the touch event
            }
        }
        return false
    }

    /**
     * Creates the default Personal project for the stored user with the saved token. The result is
     * ignored and errors are only printed.
     */
    override fun createProject(context: Context){
        val project = ApiClient().createProject("All creation","","جميع الابداعات"
        ,"","Personal", CaldatecRoomDb.getAppDatabase(context)!!.caldatecRoomDao().getUserDetails()._id,Prefs.getString("user_token"))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        project.onError { it.printStackTrace() }.subscribe({
        },{
            it.printStackTrace()
        })
    }
}
