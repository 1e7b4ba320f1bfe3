/*
 * Declares the details fragment's MVP pair: a view that shows details and a list of user reviews,
 * and a presenter with no members of its own.
 */
package com.caldatec.app.ui.activities.businessDetails.fragment.details

import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object DetailsContract {
    interface View: BaseMvpView {
        fun showDetails()
        fun showReviews(userReviews: List<UserModel.UserReview>)
    }

    interface Presenter: BaseMvpPresenter<DetailsContract.View>
}
