/*
 * Pairs the view and presenter interfaces for the collection create/edit dialog. The presenter
 * creates or updates using the dialog's ProgressBar, and the view receives the resulting
 * Collection through updateCollectionList.
 */
package com.caldatec.app.ui.dialogs.createCollection

import android.content.Context
import android.widget.ProgressBar
import com.caldatec.app.model.Collection
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object CreateCollectionContract {
    interface View : BaseMvpView {
        fun showLangContent()

        fun updateCollectionList(collection: Collection, opTypeStr: String)
    }

    interface Presenter : BaseMvpPresenter<View> {

        fun createCollection(context: Context, collectionName: String, collectionDescription: String, collectionType: String, progressBar: ProgressBar)

        fun updateCollection(context: Context, collection: Collection, progressBar: ProgressBar, pos: Int)
    }
}
