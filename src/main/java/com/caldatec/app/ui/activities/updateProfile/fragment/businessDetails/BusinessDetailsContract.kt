/*
 * Defines the MVP contract for the business-details screen. The presenter fetches the
 * sub-categories for one category and hands the resulting list, which may be null, back to the
 * view.
 */
package com.caldatec.app.ui.activities.updateProfile.fragment.businessDetails

import android.content.Context
import android.widget.ProgressBar

import com.caldatec.app.model.BusinessSubCategory
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object BusinessDetailsContract {
    interface View : BaseMvpView {
        fun showDetails()
        fun storeBusinessSubCategories(
            details: List<BusinessSubCategory>?
        )
    }

    interface Presenter : BaseMvpPresenter<View> {
        /**
         * The caller's progress bar is passed in so the presenter can hide it when loading ends.
         */
        fun loadSubCategory(
            categoryOid: String,
            context: Context,
            progressBar: ProgressBar
        )
    }
}
