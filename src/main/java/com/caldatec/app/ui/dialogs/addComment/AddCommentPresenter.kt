/*
 * Sends a new comment on an item to the server and offers a username search for tagging people in
 * it. addComment checks the connection, shows the given progress bar, builds the add request and,
 * on a successful reply, sends the notifications before passing the details to the view. Any
 * failure hides the bar and shows the send-failure toast. searchBusinessPeople passes matching
 * users to the view and stays silent when offline or on failure. Both requests run on the io
 * scheduler and answer on the main thread, reaching the view through mView, which may be null.
 */
package com.caldatec.app.ui.dialogs.addComment

import android.content.Context
import android.view.View
import android.widget.ProgressBar

import com.google.gson.JsonObject
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.helper.NotificationSendingHelper
import com.caldatec.app.model.MentionedUser
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.util.Config
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class AddCommentPresenter : BaseMvpPresenterImpl<AddCommentContract.View>(), AddCommentContract.Presenter {

    override fun addComment(context: Context, itemId: String, comment: String,
                            progressBar: ProgressBar, mentionedUsers: List<MentionedUser>) {
        // Offline, no request is made and the view shows its no-internet state instead.
        if (Config.checkInternetConnection(context)) {
            progressBar.visibility = View.VISIBLE
            // Builds the body {"comment":{"comment":..,"comment_by":_id,"mention":"name1,name2"},
            // "item_id":itemId,"optype":"Add"}, the add form of DeletePresenter.deleteComment.
            val updateFeedParam = JsonObject()
            val commentObject = JsonObject()
            commentObject.addProperty("comment", comment)
            // The author id comes from the locally stored user row, read before the request
            // starts.
            commentObject.addProperty("comment_by", CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id)
            // Mentions go as a comma-joined list of usernames, so users ann and bo give "ann,bo"
            // and an empty list gives an empty string.
            commentObject.addProperty("mention", mentionedUsers.joinToString(",") { it.username })
            updateFeedParam.add("comment", commentObject)
            updateFeedParam.addProperty("item_id", itemId)
            updateFeedParam.addProperty("optype", "Add")
            ApiClient().updateComment(updateFeedParam, Prefs.getString("user_token"))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .onError { throwable -> throwable.printStackTrace() }
                    .subscribe({ pojo ->
                        if (pojo.success) {
                            // The item's creator hears of the comment, each mentioned user of the
                            // mention.
                            NotificationSendingHelper.inventoryInteractionNotification(context, itemId, "notif_todo_comment")
                            // One tagging notification per mentioned user, sent by user id with
                            // the item type from the server's reply.
                            for (mentionedUser in mentionedUsers) {
                                NotificationSendingHelper.userTaggingNotification(mentionedUser._id,
                                        pojo.details.itemType, itemId, context, "notif_todo_user_mentioned")
                            }
                            mView?.showSuccessAcknowledge(pojo.details)
                        } else {
                            mView?.showToast(LanguageConst.FAILED_TO_SEND)
                        }
                        // Hidden for both a success and a refused reply, so the bar does not stay
                        // up after any response.
                        progressBar.visibility = View.GONE
                    },
                            { throwable ->
                                progressBar.visibility = View.GONE
                                mView?.showToast(LanguageConst.FAILED_TO_SEND)
                                throwable.printStackTrace()
                            })
        } else {
            mView?.showNoInternet()
        }
    }

    /**
     * Offline it returns without telling the view, and a failed or refused reply leaves the shown
     * results untouched.
     */
    override fun searchBusinessPeople(context: Context, searchWord: String) {
        if (Config.checkInternetConnection(context)) {
            ApiClient().searchUserName(Prefs.getString("user_token"), searchWord)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .onError { throwable -> throwable.printStackTrace() }
                    .subscribe({ pojo ->
                        if (pojo.success) {
                            mView?.showSearchResults(pojo.details)
                        }
                    },
                            { throwable ->
                                throwable.printStackTrace()
                            })
        }
    }
}
