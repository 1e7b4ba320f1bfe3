/*
 * Declares the MVP pair for the collections screen: the presenter loads collections using an
 * Activity, and results return through view callbacks.
 */
package com.caldatec.app.ui.activities.parent.fragment.collections

import android.app.Activity

import com.caldatec.app.model.Collection
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object CollectionsContract {
    interface View : BaseMvpView {
        fun showCollections()
        fun showNoItemFound()
        /**
         * pos and collection may be null, while opType always names the operation.
         */
        fun updateCollection(pos: Int?, collection: Collection?, opType: String)
        fun noInternet()
    }

    interface Presenter : BaseMvpPresenter<View> {
        fun loadCollections(context: Activity)
    }
}
