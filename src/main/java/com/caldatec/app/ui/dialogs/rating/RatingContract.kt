/*
 * Defines the rating dialog's contract. The presenter submits a rating with review text for a
 * business or loads a business, and the view receives the returned business on success.
 */
package com.caldatec.app.ui.dialogs.rating

import android.content.Context
import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object RatingContract {

    interface View  : BaseMvpView {

        fun showSuccess(business: UserModel)
    }

    interface Presenter : BaseMvpPresenter<View> {

        fun rateBusiness(context: Context, businessId: String, rate: Float, review: String)
        fun loadBusinessById(context: Context,businessId: String,commentBy:String)
    }
}
