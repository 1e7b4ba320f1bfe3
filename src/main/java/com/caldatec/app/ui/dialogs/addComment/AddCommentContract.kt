/*
 * Declares the view and presenter interfaces for writing a comment on an item and searching people
 * to mention in it; the presenter takes the comment text and search words, and the view receives
 * the search results and a success callback.
 */
package com.caldatec.app.ui.dialogs.addComment

import android.content.Context
import android.widget.ProgressBar

import com.caldatec.app.model.Inventory
import com.caldatec.app.model.MentionedUser
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object AddCommentContract {

    interface View: BaseMvpView {
        fun showSuccessAcknowledge(inventory: Inventory)
        fun showUserDetails()
        fun showSearchResults(mentionedUsers: List<MentionedUser>)
    }

    interface Presenter: BaseMvpPresenter<View> {
        fun addComment(context: Context, itemId: String, comment: String,
                       progressBar: ProgressBar, mentionedUsers: List<MentionedUser>)
        fun searchBusinessPeople(context: Context, searchWord: String)
    }
}
