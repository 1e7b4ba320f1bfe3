/*
 * Opens the system image picker for the fragment and deletes a saved image on the server. The
 * shared inventory is updated only after the server reports success.
 */
package com.caldatec.app.ui.activities.addInventory.fragments.uploadImage

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.ui.activities.addInventory.AddInventoryActivity
import com.caldatec.app.util.Config
import com.caldatec.app.util.Prefs

import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class UploadImagePresenter : BaseMvpPresenterImpl<UploadImageContract.View>(), UploadImageContract.Presenter {

    override fun chooseImageIntent(fragment: Fragment, requestCode: Int) {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Allowing multiple picks is why the result may come back in clipData instead of data.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        fragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode)
    }

    override fun removeImage(context: FragmentActivity, imageUrl: String) {
        if (Config.checkInternetConnection(context)) {
            // The user id and token are read when the call is built, on the calling thread. Only
            // the request runs on the io scheduler, and its result is handled on the main thread.
            ApiClient().updateInventory(AddInventoryActivity.projectInventory, CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id,
                    imageUrl.trim(), "Remove", Prefs.getString("user_token"),  null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onError({it.printStackTrace()})
                    .subscribe({
                        // Only a successful reply removes the url from the shared itemImg list;
                        // errors are just printed.
                        if (it.success) {
                            AddInventoryActivity.projectInventory.itemImg.remove(imageUrl)
                        }
                    },
                    {
                        it.printStackTrace()
                    })
        } else {
            mView?.showNoInternet()
        }
    }

}
