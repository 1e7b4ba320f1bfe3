/*
 * Declares the MVP contract for the generic delete dialog. Each presenter method takes the ids of
 * the item to remove and, in most cases, the ProgressBar to drive during the request. The view
 * exposes one callback that receives a delete type, and DeleteDialog maps that type to an event.
 */
package com.caldatec.app.ui.dialogs.deleteDialog

import android.content.Context
import android.widget.ProgressBar

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object DeleteContract {
    interface View: BaseMvpView{
        fun showDeleteAcknowledgement(deleteType: String)
    }
    interface Presenter: BaseMvpPresenter<View>{
        fun deleteNotifications(context: Context, progressBar: ProgressBar)
        fun deleteProject(context: Context, projectId: String, progressBar: ProgressBar)
        fun deleteInventory(context: Context, inventoryId: String, progressBar: ProgressBar)
        fun deleteCollection(context: Context, collectionId: String, progressBar: ProgressBar)
        /**
         * DeleteDialog passes its parentItemId as itemId here and the comment's own id as
         * commentId.
         */
        fun deleteComment(context: Context, commentId: String, itemId:String, progressBar: ProgressBar)
        fun removeItemFromCollection(context: Context, collectionId: String, itemId: String, progressBar: ProgressBar)
        fun deleteInventories(context: Context, projectId: String)
    }
}
