/*
 * Pairs an empty view interface with a presenter interface for the gallery dialog.
 */
package com.caldatec.app.ui.dialogs.galleryViewDialog

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object GalleryViewContract {
    interface View: BaseMvpView {

    }
    interface Presenter: BaseMvpPresenter<View> {
    }
}
