/*
 * Sends a user's star rating and written review of a business to the server, and sends the
 * business a notification when this user has no earlier review of it. rateBusiness checks
 * connectivity, starts loadBusinessById with the signed-in user's id read from the local Room
 * database, then builds and posts the rating. Both requests run on the shared single-thread
 * scheduler and hand their results to the view on the main thread, through the nullable mView.
 */
package com.caldatec.app.ui.dialogs.rating

import android.content.Context
import com.google.gson.JsonObject
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.helper.NotificationSendingHelper
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.util.Config
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers
import java.util.concurrent.Executors

class RatingPresenter : BaseMvpPresenterImpl<RatingContract.View>(), RatingContract.Presenter {

    override fun rateBusiness(context: Context, businessId: String, rate: Float, review: String) {
        if (Config.checkInternetConnection(context)) {
            // Requested before the rating update; both calls run in turn on one thread, so the
            // review list it checks is read before this submission is applied.
            loadBusinessById(context, businessId, CaldatecRoomDb.getAppDatabase(context)
                    .caldatecRoomDao().getUserDetails()._id)
            // Request body: a user_review object holding rating, comment and comment_by (the same
            // Room user id passed to loadBusinessById), plus business_id at the top level.
            val jsonData = JsonObject()
            val userReviewObj = JsonObject()
            userReviewObj.addProperty("rating", rate)
            userReviewObj.addProperty("comment", review)
            userReviewObj.addProperty("comment_by", CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id)
            jsonData.add("user_review", userReviewObj)
            jsonData.addProperty("business_id", businessId)

            // A reply with success true passes the returned user to showSuccess, while success
            // false and a failed request both end in the FAILED_TO_RATE toast.
            ApiClient().updateBusinessRating(jsonData, Prefs.getString("user_token"))
                    .subscribeOn(inTurn).observeOn(AndroidSchedulers.mainThread())
                    .onError { it.printStackTrace() }
                    .subscribe(
                            { response ->
                                if (response.success) {
                                    mView?.showSuccess(response.user)
                                } else mView?.showToast(LanguageConst.FAILED_TO_RATE)
                            },
                            { t ->
                                mView?.showToast(LanguageConst.FAILED_TO_RATE)
                                t.printStackTrace()
                            }
                    )
        } else mView?.showNoInternet()
    }


    /**
     * Reads the first page (offset "0") of businesses filtered by details.user_id, with the given
     * business id as that value, and treats the first result as the business.
     */
    override fun loadBusinessById(context: Context, businessId: String, commentBy: String) {
        val details = JsonObject()
        details.addProperty("user_id", businessId)
        val filterBusinesses = JsonObject()
        filterBusinesses.addProperty("offset", "0")
        filterBusinesses.add("details", details)
        ApiClient().readFilteredBusinesses(filterBusinesses, Prefs.getString("user_token"))
                .subscribeOn(inTurn).observeOn(AndroidSchedulers.mainThread())
                .onError { it.printStackTrace() }
                .subscribe(
                        { pojo ->
                            if (pojo.success) {
                                val businessUserReviews = pojo.user[0].userReviews
                                // Notify the business only on the user's first review
                                if (businessUserReviews.isEmpty() || businessUserReviews.find { it.commentBy == commentBy } == null) {
                                    // The notification is addressed by the _id of the business the
                                    // server returned; request errors are only printed and reach
                                    // no view.
                                    NotificationSendingHelper.businessReviewNotification(context, pojo.user[0]._id)
                                }
                            }
                        },
                        { e -> e.printStackTrace() }
                )
    }

    /**
     * Held in the companion object, so all RatingPresenter instances share this thread and their
     * requests queue together.
     */
    companion object {
        /** One thread, so a request sent later waits for the answer to one sent earlier. */
        private val inTurn = Schedulers.from(Executors.newSingleThreadExecutor())
    }
}
