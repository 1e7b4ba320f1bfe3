/*
 * Declares both sides of the profile form. The presenter validates input, loads lookup data and
 * sends the user, while the view builds the pager and switches the submit button.
 */
package com.caldatec.app.ui.activities.updateProfile

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object UpdateProfileContract {

    interface View: BaseMvpView{
        fun showViewPager()
        fun showUpdateSuccess()
        fun enableSubmit()
        fun disableSubmit()
    }

    interface Presenter: BaseMvpPresenter<View>{
        /**
         * Returns whether the given fields pass. The activity passes both the general and the
         * business fields whatever the user type.
         */
        fun validateInputs(activity: Activity, userType: String, userName: String, userEmail: String, publicName: String, businessName: String, businessEmail: String): Boolean
        fun loadBusinessCategories(context: Context)
        fun loadCities(context: Context)
        fun sendDataToServer(fragmentActivity: FragmentActivity, userPojo: UserModel)
        fun updateBusinessCreationTime(email: String)
    }
}
