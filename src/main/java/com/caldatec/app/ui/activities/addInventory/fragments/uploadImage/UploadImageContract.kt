/*
 * Defines the view and presenter roles for the image upload step. The view can redraw its image
 * list, and the presenter opens the image picker and deletes saved images.
 */
package com.caldatec.app.ui.activities.addInventory.fragments.uploadImage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object UploadImageContract {

    interface View : BaseMvpView {

        fun showImagesList()

    }

    interface Presenter : BaseMvpPresenter<View> {

        fun chooseImageIntent(fragment: Fragment, requestCode : Int)

        fun removeImage(context: FragmentActivity, imageUrl: String)

    }

}
