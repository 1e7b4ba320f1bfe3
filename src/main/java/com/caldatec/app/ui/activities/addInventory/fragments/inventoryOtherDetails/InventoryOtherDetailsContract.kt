/*
 * Defines the MVP pair for the inventory extra-details screen: the view shows stored details, a
 * one-time highlight and people-search results, and the presenter searches people and removes
 * mentions and tags.
 */
package com.caldatec.app.ui.activities.addInventory.fragments.inventoryOtherDetails

import android.content.Context
import com.caldatec.app.model.MentionedUser
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object InventoryOtherDetailsContract {
    interface View : BaseMvpView {
        fun showDetails()
        fun highlightView()
        fun showSearchResults( peoples: List<MentionedUser>)
    }

    interface Presenter : BaseMvpPresenter<View> {
        fun searchBusinessPeople(context: Context, searchWord: String)
        fun removeMentionedUser(context: Context, userOid: String)
        fun removeInventoryTag(context: Context, tag: String)
    }
}
