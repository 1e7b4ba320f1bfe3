/*
 * Gallery presenter; it adds nothing to the base presenter implementation.
 */
package com.caldatec.app.ui.dialogs.galleryViewDialog

import com.caldatec.app.mvp.BaseMvpPresenterImpl

class GalleryViewPresenter : BaseMvpPresenterImpl<GalleryViewContract.View>(), GalleryViewContract.Presenter {
}
