package com.caldatec.app.ui.activities.fullScreenView.fragment.productView

import com.caldatec.app.model.Comment
import com.caldatec.app.model.Inventory
import com.caldatec.app.model.ProjectInventory
import com.caldatec.app.ui.activities.designDetails.DesignDetailsContract

/**
 * The product page shows what the design details screen shows and is fed by the same loads
 * (ProductViewPresenter is DesignDetailsPresenter). It has no like count beside its comments and
 * fills itself from its arguments instead of showDetails.
 */
object ProductViewContract {
    interface View : DesignDetailsContract.View {
        fun showProjectInventoryDetails(inventory: ProjectInventory)
        fun showInventoryDetails(inventory: Inventory)
        fun showComments(commentsList: List<Comment>, itemId: String)

        override fun showComments(commentList: List<Comment>, itemId: String, likesCount: Long) = showComments(commentList, itemId)

        override fun showDetails() {}
    }
}
