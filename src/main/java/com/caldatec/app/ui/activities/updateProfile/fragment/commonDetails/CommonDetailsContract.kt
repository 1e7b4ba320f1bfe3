/*
 * Declares the MVP contract for the common-details screen. The presenter loads material names,
 * launches an image picker, validates entered fields and checks whether a username is available.
 * It reports back through the view's spinner and availability callbacks.
 */
package com.caldatec.app.ui.activities.updateProfile.fragment.commonDetails

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

import java.util.ArrayList

object CommonDetailsContract {
    interface View : BaseMvpView {
        fun setMaterialSpinnerAdapter(list: ArrayList<String>)

        /**
         * msg is null when the name is available and holds the message to display otherwise.
         */
        fun showUsernameAvailability(
            available: Boolean,
            msg: String?
        )

        fun showDetails()

    }

    interface Presenter : BaseMvpPresenter<View> {
        fun loadMaterialsList(context: Context)

        fun chooseImageIntent(
            fragment: Fragment,
            requestCode: Int
        )

        fun isValidInputs(
            activity: Activity,
            name: String,
            email: String,
            primaryNumber: String,
            address: String,
            validUname: Boolean
        ): Boolean

        fun checkUsernameAvailability(
            context: Activity,
            username: String
        )

    }
}
