/*
 * Declares the view and presenter interfaces for the design details screen. Each presenter load
 * call takes a Context and reports back through the matching show method on the view.
 * showMoreImages and showDetails have no matching presenter call here.
 */
package com.caldatec.app.ui.activities.designDetails

import android.content.Context
import android.widget.ProgressBar
import com.caldatec.app.model.Comment
import com.caldatec.app.model.InventorySubcategory
import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object DesignDetailsContract {

    interface View : BaseMvpView {
        fun showSubcategory(subcategory : List<InventorySubcategory>)
        fun showBusinessDetails(business : UserModel)
        fun showMoreImages(images : List<String>)
        fun showDetails()
        fun showComments(commentList: List<Comment>, itemId: String, likesCount: Long)
    }

    interface Presenter : BaseMvpPresenter<View> {
        fun loadSubcategory(context : Context, categoryOid : String)
        fun loadBusinessDetails(context: Context, userOId : String)
        /**
         * The ProgressBar is passed in so the presenter can show it and hide it around the comment
         * request.
         */
        fun loadComments(context: Context, inventoryId : String, progressBar : ProgressBar)
    }
}
