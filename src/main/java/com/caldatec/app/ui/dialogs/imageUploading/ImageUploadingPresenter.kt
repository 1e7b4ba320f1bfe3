/*
 * Uploads a list of image files as multipart requests and reports the result as a sticky EventBus
 * ImageUploadingEvent. Each file gets its own request on the io scheduler. The results are handled
 * on the main thread, where a shared counter and a URL list collect the successes. When the
 * counter reaches the list size, the upload dialog is dismissed by its tag and a success event
 * carries the URLs and the type. An unsuccessful response or an error posts a failure event with
 * null fields. With no connection, the view's no-internet message is shown instead.
 */
package com.caldatec.app.ui.dialogs.imageUploading

import android.util.Log
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.ImageUploadingEvent
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.util.Config
import com.caldatec.app.util.Prefs
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class ImageUploadingPresenter : BaseMvpPresenterImpl<ImageUploadingContract.View>(),
    ImageUploadingContract.Presenter {
    /**
     * All uploads start together and their results come back on the main thread in any order. So
     * imageUrls follows completion order, not file order. An empty list starts nothing and posts
     * no event.
     */
    override fun uploadUserDpOnServer(
        context: FragmentActivity,
        imageFiles: List<File>,
        imageType: String,
        progressBar: ProgressBar,
        uploadingTxt: TextView
    ) {
        if (Config.checkInternetConnection((context))) {
            // Only the main-thread callbacks touch this list and the counter, so they need no
            // locking.
            val imageUrls = arrayListOf<String>()
            var count = 0
            Log.d("imageCountList", imageFiles.size.toString())
            imageFiles.forEach { imageFile ->
                uploadingTxt.text = "Uploading image ${count + 1} of ${imageFiles.size}"
                // Sent as the form field "image", with the file's own name and a wildcard image
                // media type.
                val fileToUpload = MultipartBody.Part.createFormData(
                    "image",
                    imageFile.name,
                    RequestBody.create(MediaType.parse("image/*"), imageFile)
                )
                val apiClient = ApiClient()
                // Each request carries the stored user token.
                apiClient.uploadImage(fileToUpload, Prefs.getString("user_token"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onError { error: Throwable -> error.printStackTrace() }
                    .subscribe({ uploadImagePojo ->
                        if (uploadImagePojo.success) {
                            // Only successes are counted, so after any failure the count cannot
                            // reach the list size and no success event is posted; each failing
                            // file posts its own failure event.
                            count += 1
                            // The full URL is ApiClient.baseUrl followed by the returned path,
                            // with outer whitespace trimmed.
                            imageUrls.add((ApiClient.baseUrl + uploadImagePojo.path).trim())

                            // The event is posted once every file has been uploaded
                            if (count == imageFiles.size) {
                                // Dismissed first, so popping it cannot bring it back over a dialog the receiver shows.
                                Config.dismissDialogFragment(
                                    context,
                                    "uploadImageDialogFragment"
                                )
                                // Sticky, so a subscriber that registers after the post still
                                // receives this last event.
                                EventBus.getDefault().postSticky(
                                    ImageUploadingEvent(
                                        true,
                                        imageUrls,
                                        imageType
                                    )
                                )
                                Log.d("imageCountList", "fired")
                            } else uploadingTxt.text = "Uploading image ${count + 1} of ${imageFiles.size}"
                        } else {
                            // Unlike the success path, this leaves the dialog open, and the event
                            // carries no URLs or type.
                            EventBus.getDefault().postSticky(
                                ImageUploadingEvent(
                                    false,
                                    null,
                                    null
                                )
                            )
                        }
                    }, { error ->

                        EventBus.getDefault().postSticky(
                            ImageUploadingEvent(
                                false,
                                null,
                                null
                            )
                        )
                        error.printStackTrace()

                    })

            }

        } else {
            // If mView is null, nothing is shown and nothing is uploaded.
            mView?.showNoInternet()
        }
    }
}
