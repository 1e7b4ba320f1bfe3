/*
 * Declares the MVP contract: the view exposes collection and project display methods, and the
 * presenter binds to that view through the base presenter type.
 */
package com.caldatec.app.ui.activities.inventoryView

import com.caldatec.app.model.Collection
import com.caldatec.app.model.Project
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object InventoryViewContract {
    interface View : BaseMvpView {
        fun showCollectionDetails(collection: Collection)
        fun showProjectItems(project: Project, createdBy: String)
    }

    interface Presenter : BaseMvpPresenter<View>
}
