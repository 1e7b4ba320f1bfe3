/*
 * Runs the profile-editing screen: it checks the form fields, sends the edited user to the server,
 * and fills shared lists of business categories and cities. Each network call is an Rx chain that
 * does its work on the io scheduler and delivers results on the main thread; failures are printed
 * rather than passed to the view. sendDataToServer is the main path: it shows a progress dialog,
 * reads the stored user from Room, and may send a first-time business notice. On success it saves
 * the returned user, sets Constant.isProfileUpdated, posts a sticky ProfileUpdateEvent and
 * finishes the activity.
 */
package com.caldatec.app.ui.activities.updateProfile

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.helper.EmailSendingHelper
import com.caldatec.app.model.ProfileUpdateEvent
import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.ui.dialogs.ProgressDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs
import org.greenrobot.eventbus.EventBus
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class UpdateProfilePresenter : BaseMvpPresenterImpl<UpdateProfileContract.View>(), UpdateProfileContract.Presenter {

    override fun updateBusinessCreationTime(email: String) {
        // The timestamp has minute precision, and the Z is a quoted literal, so the zone is set to
        // UTC to make that suffix true.
        val format =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'")
        format.timeZone = TimeZone.getTimeZone("UTC")
        val service = ApiClient()
        val token = Prefs.getString("user_token")
        val currentTime = format.format(Date())
        // The response is only logged; a failed update is printed and does not affect the profile
        // save.
        service.updateBusinessUserCreationTime(token, email, currentTime)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .onError {
                it.printStackTrace()
            }
            .subscribe({
                if (it.success) {
                    Log.d("businessUserUpdate", "Time updated")
                }
            }) {
                it.printStackTrace()
            }
    }

    override fun sendDataToServer(fragmentActivity: FragmentActivity, userPojo: UserModel) {
        Config.showDialogFragment(fragmentActivity, ProgressDialog(), "progressDialogFragment")
        val dao = CaldatecRoomDb.getAppDatabase(fragmentActivity).caldatecRoomDao()
        // The first-time check below reads this stored copy rather than userPojo, so it sees the
        // business names from before this update.
        val userModel = dao.getUserDetails()
        // A business user without a stored business name is completing the business profile for the first time
        if (userPojo.userType == "Business" && userModel.businessNameEnglish.isEmpty()
            && userModel.businessNameArabic.isEmpty()
        ) {
            // The notice takes its email, name and id from the stored user.
            EmailSendingHelper.send(
                userModel.userEmail,
                userModel.username,
                "New business user registered",
                "newbusinessuser",
                userModel._id
            )
            // Unlike the notice above, this uses the edited email from userPojo.
            updateBusinessCreationTime(userPojo.userEmail)
        }

        val service = ApiClient()
        service.updateUserDetails(userPojo, Prefs.getString("user_token"))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .onError {
                it.printStackTrace()
            }
            .subscribe({
                // The dialog is dismissed in both the success and the error handler. When success
                // is false, the activity stays open with no message shown.
                Config.dismissDialogFragment(fragmentActivity, "progressDialogFragment")
                if (it.success) {
                    Constant.isProfileUpdated = true
                    // The first user in the response is written to Room, so later reads through
                    // getUserDetails return the server's version.
                    CaldatecRoomDb.getAppDatabase(fragmentActivity).caldatecRoomDao().insertUser(it.user[0])
                    // The event is posted as sticky, so a subscriber that registers after this
                    // activity finishes still receives it.
                    EventBus.getDefault().postSticky(ProfileUpdateEvent(true))
                    fragmentActivity.finish()
                }
            })
            {
                Config.dismissDialogFragment(fragmentActivity, "progressDialogFragment")
                it.printStackTrace()
            }
    }

    override fun loadBusinessCategories(context: Context) {
        if (Config.checkInternetConnection(context)) {
            // The shared list works as a process-wide cache: a request is sent only while the list
            // is empty, and the results are appended to it.
            if (Constant.businessCategoryList.isEmpty()) {
                val service = ApiClient()
                service.readBusinessCategories(Prefs.getString("user_token"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .onError {
                        it.printStackTrace()
                    }
                    .subscribe({
                        Constant.businessCategoryList.addAll(it.details)
                    })
                    {
                        it.printStackTrace()
                    }
            }
        } else {
            // Without a connection the cached list is left as it is and the view is only told to
            // show its offline state.
            mView?.showNoInternet()
        }
    }

    override fun loadCities(context: Context) {
        if (Config.checkInternetConnection(context)) {
            if (Constant.businessCities.isEmpty()) {
                // Builds the body {"filters":{"status":"approved","filter_name":"city"}}.
                val mainJsonObject = JsonObject()
                val nestedObject = JsonObject()
                nestedObject.addProperty("status", "approved")
                nestedObject.addProperty("filter_name", "city")
                mainJsonObject.add("filters", nestedObject)
                val service = ApiClient()
                service.readBusinessFilters(mainJsonObject, Prefs.getString("user_token"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onError {
                        it.printStackTrace()
                    }
                    .subscribe({
                        if (it.success) {
                            // Only the first entry of details is added, so the city cache holds at
                            // most one element per successful call.
                            Constant.businessCities.add(it.details[0])
                        }
                    })
                    {
                        it.printStackTrace()
                    }
            }
        } else {
            mView?.showNoInternet()
        }
    }

    /**
     * The username is checked first for every type, then the fields for that type. For example,
     * "Business" with an empty businessName shows BUSINESS_DEATILS_MISSING and returns false. Any
     * other userType returns false without a snackbar.
     */
    override fun validateInputs(
        activity: Activity,
        userType: String,
        userName: String,
        userEmail: String,
        publicName: String,
        businessName: String,
        businessEmail: String
    ): Boolean {
        if (userName.isEmpty()) {
            mView?.showSnackbar(activity, LanguageConst.CREATE_UNIQUE_UNAME)
            return false
        }
        when (userType) {
            "General" -> {
                if ((publicName.isEmpty()) || (userEmail.isEmpty())) {
                    mView?.showSnackbar(activity, LanguageConst.NAME_IS_MISSING)
                    return false
                }
                return true
            }
            "Business" -> {
                if ((businessName.isEmpty()) || (businessEmail.isEmpty())) {
                    mView?.showSnackbar(activity, LanguageConst.BUSINESS_DEATILS_MISSING)
                    return false
                }
                return true
            }
            else -> {
                return false
            }
        }
    }
}
