package com.caldatec.app.ui.activities.parent.fragment.collections

import android.app.Activity

import com.caldatec.app.model.Collection
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

/**
 * This pairs the view and presenter interfaces for the collections screen.
 */
object CollectionsContract {
    interface View : BaseMvpView {
        fun showCollections(): kotlin.Unit
        fun showNoItemFound(): kotlin.Unit
        /**
         * pos may be null, and opType names the change.
         */
        fun updateCollection(pos: kotlin.Int?, collection: Collection?, opType: kotlin.String): kotlin.Unit
        fun noInternet(): kotlin.Unit
    }

    interface Presenter : BaseMvpPresenter<View> {
        fun loadCollections(context: Activity): kotlin.Unit
    }
}
