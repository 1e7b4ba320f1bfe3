/*
 * Implements the common-details presenter: input validation, an image-picker launch, a remote
 * username check and a remote materials fetch. Both network calls first check connectivity, send
 * the token from Prefs, run on an IO thread and deliver results to the attached view on the main
 * thread. Validation reports only the first failing rule, as a snackbar.
 */
package com.caldatec.app.ui.activities.updateProfile.fragment.commonDetails

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.google.gson.JsonObject
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.MaterialsListResponse
import com.caldatec.app.model.SearchUserPojo
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.util.Config
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class CommonDetailsPresenter : BaseMvpPresenterImpl<CommonDetailsContract.View>(),
    CommonDetailsContract.Presenter {

    /**
     * Rules are checked in order and stop at the first failure, so only one snackbar appears. For
     * example, an empty name together with an empty email shows only ENTER_NAME.
     */
    override fun isValidInputs(
        activity: Activity,
        name: String,
        email: String,
        primaryNumber: String,
        address: String,
        validUname: Boolean
    ): Boolean {
        when {
            name.isEmpty() -> {
                mView!!.showSnackbar(activity, LanguageConst.ENTER_NAME)
                return false
            }
            email.isEmpty() -> {
                mView!!.showSnackbar(activity, LanguageConst.PLEASE_ENTER_EMAIL)
                return false
            }
            !validUname -> {
                mView!!.showSnackbar(activity, LanguageConst.CREATE_VALID_UNAME)
                return false
            }
            else -> {
                return true
            }
        }
    }

    /**
     * The chosen image is returned to the fragment's onActivityResult with the given requestCode.
     * Any app offering image content can answer the chooser.
     */
    override fun chooseImageIntent(fragment: Fragment, requestCode: Int) {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        fragment.startActivityForResult(
            Intent.createChooser(intent, LanguageConst.SELECT_PICTURE),
            requestCode
        )
    }

    override fun checkUsernameAvailability(context: Activity, username: String) {
        if (Config.checkInternetConnection(context)) {
            // The local rules come first: at least five characters and no spaces. For example,
            // "john" (4 characters) is rejected here, while "johnd" goes on to the character
            // check.
            if (username != "" && (username.length > 4) && !username.contains(" ")) {
                // Usernames containing special characters are rejected without asking the server
                val pattern: Pattern = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]")
                val matcher: Matcher = pattern.matcher(username)
                // find() matches any single listed character anywhere in the name. So "john.doe"
                // is rejected at the dot, while "john_doe" passes because the underscore is not in
                // the set.
                if (!matcher.find()) {
                    val apiService = ApiClient().searchUserName(Prefs.getString("user_token"), username)
                    apiService.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onError {
                            it.printStackTrace()
                        }
                        .subscribe({ searchUserPojo: SearchUserPojo? ->
                            if (searchUserPojo!!.success) {
                                // A successful response means a user with that name exists. Its
                                // first match is compared with the locally stored user's name, so
                                // keeping one's own username counts as available.
                                if (searchUserPojo.details[0].username != CaldatecRoomDb.getAppDatabase(
                                        context
                                    )!!.caldatecRoomDao().getUserDetails().username
                                ) {
                                    mView?.showUsernameAvailability(false, LanguageConst.UNAME_TAKEN)
                                } else {
                                    mView?.showUsernameAvailability(true, null)
                                }
                            } else {
                                // An unsuccessful response is treated as no user holding that
                                // name.
                                mView?.showUsernameAvailability(true, null)
                            }
                        }, { t: Throwable ->
                            mView?.showUsernameAvailability(false, LanguageConst.TRY_AGAIN)
                            // A failed request leaves the name marked unavailable with a retry
                            // message, so it is not accepted until a later check succeeds.
                            t.printStackTrace()
                        })
                } else {
                    mView?.showUsernameAvailability(false, LanguageConst.INVALID_UNAME)
                }
            } else {
                mView?.showUsernameAvailability(false, LanguageConst.INVALID_UNAME)
            }
        } else {
            mView?.showNoInternet()
        }

    }


    /**
     * Requests materials from offset "0" with an empty details filter. On success the spinner gets
     * a placeholder entry followed by the material names, so two materials give three entries.
     */
    override fun loadMaterialsList(context: Context) {
        if (Config.checkInternetConnection(context)) {
            val jsonObject = JsonObject()
            jsonObject.add("details", JsonObject())
            jsonObject.addProperty("offset", "0")
            ApiClient().readMaterialList(Prefs.getString("user_token"), jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onError {
                    it.printStackTrace()
                }
                .subscribe({ it: MaterialsListResponse? ->
                    if (it!!.success) {
                        val list = ArrayList<String>()
                        list.add("Select Material")
                        for (i in it.details) {
                            list.add(i.itemName)
                        }
                        mView?.setMaterialSpinnerAdapter(list)
                    }
                }, {
                    // Request errors are only logged, and an unsuccessful response is ignored, so
                    // the spinner keeps its earlier contents.
                    it.printStackTrace()
                })
        } else {
            mView?.showNoInternet()
        }
    }

}
