/*
 * Empty presenter for the crop dialog; all of its behaviour comes from the base implementation.
 */
package com.caldatec.app.ui.dialogs.cropImage

import com.caldatec.app.mvp.BaseMvpPresenterImpl

class CropImagePresenter : BaseMvpPresenterImpl<CropImageContract.View>(), CropImageContract.Presenter {
}
