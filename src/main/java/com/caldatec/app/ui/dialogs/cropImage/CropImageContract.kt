/*
 * Pairs the crop-image view and presenter interfaces; neither adds any members to its MVP base.
 */
package com.caldatec.app.ui.dialogs.cropImage

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object CropImageContract {
    interface View : BaseMvpView {

    }

    interface Presenter : BaseMvpPresenter<View> {

    }
}
