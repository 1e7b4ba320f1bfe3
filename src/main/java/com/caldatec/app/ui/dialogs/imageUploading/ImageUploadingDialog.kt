/*
 * A dialog that uploads images and shows a quote while the work runs. getInstance stores an image
 * type, an optional File list and an optional path list in the arguments. onViewCreated restores
 * the lists and then branches on the type. The profile and cover types hand the File list straight
 * to the presenter. The inventory type first compresses the paths and then uploads the files the
 * callback returns. The presenter reports the outcome through EventBus, not back to this dialog.
 */
package com.caldatec.app.ui.dialogs.imageUploading

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.caldatec.app.R
import com.caldatec.app.callback.SaveImageCallback
import com.caldatec.app.helper.CompressImage
import com.caldatec.app.mvp.BaseMvpDialogFragment
import com.caldatec.app.util.Constant
import java.io.File

class ImageUploadingDialog :
    BaseMvpDialogFragment<ImageUploadingContract.View, ImageUploadingPresenter>(),
    ImageUploadingContract.View {

    companion object {
        /**
         * Type keys; the presenter copies the chosen one into its success event.
         */
        const val USER_DP = "userDp"
        const val USER_COVER_IMAGE = "userCoverImage"
        const val INVENTORY_IMAGES = "inventoryImages"

        fun getInstance(
            imageType: String,
            imageList: ArrayList<File>?,
            imagePath: ArrayList<String>?
        ): ImageUploadingDialog {
            val bundle = Bundle()
            bundle.putString("imageType", imageType)
            // Stored as a Serializable because Bundle has no typed File list; a null list is
            // skipped when the arguments are read back.
            bundle.putSerializable("imageList", imageList)
            bundle.putStringArrayList("imagePath", imagePath)
            val imageUploadingDialog = ImageUploadingDialog()
            imageUploadingDialog.arguments = bundle
            return imageUploadingDialog
        }

    }

    /**
     * Set only when the arguments hold a File list, so callers that use the profile or cover type
     * must pass one.
     */
    private lateinit var images: ArrayList<File>
    override var presenter: ImageUploadingPresenter = ImageUploadingPresenter()

    /**
     * Set only from the path list; only the inventory branch reads it.
     */
    private lateinit var imageArray: ArrayList<String>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_image_uploading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { bundle ->
            if (bundle.getSerializable("imageList") != null) images =
                bundle.getSerializable("imageList") as ArrayList<File>
            if (bundle.getStringArrayList("imagePath") != null) imageArray =
                bundle.getStringArrayList("imagePath")!!
            // A missing or unknown type starts no upload, but the quote is still shown.
            when (bundle.getString("imageType")) {
                USER_DP -> {
                    presenter.uploadUserDpOnServer(
                        activity!!,
                        images,
                        USER_DP,
                        requireView().findViewById(R.id.progressBar),
                        requireView().findViewById(R.id.uploadingTxt)
                    )
                }

                USER_COVER_IMAGE -> {
                    presenter.uploadUserDpOnServer(
                        activity!!,
                        images,
                        USER_COVER_IMAGE,
                        requireView().findViewById(R.id.progressBar),
                        requireView().findViewById(R.id.uploadingTxt)
                    )
                }

                INVENTORY_IMAGES -> {
                    // The presenter replaces this text with its per-image progress once
                    // compression hands back the files.
                    requireView().findViewById<AppCompatTextView>(R.id.uploadingTxt).apply {
                        text =
                            "Hold on! Images are preparing to upload..."
                    }
                    // Images are compressed first; the upload starts once the compressed files are saved
                    CompressImage.compressImage(
                        context!!,
                        imageArray,
                        object : SaveImageCallback {
                            // Uploads the compressed files it receives, not the original paths.
                            override fun onImageSave(image: Uri?, imageFile: List<File>) {
                                presenter.uploadUserDpOnServer(
                                    activity!!,
                                    imageFile,
                                    INVENTORY_IMAGES,
                                    requireView().findViewById(R.id.progressBar),
                                    requireView().findViewById(R.id.uploadingTxt)
                                )

                            }

                            override fun onFailure() {

                            }
                        })
                }


            }
        }
        // Runs once the branch above returns, whether or not any upload was started.
        showRepeatedQuotes()
    }

    override fun showRepeatedQuotes() {
        requireView().findViewById<AppCompatTextView>(R.id.quote).apply {
            text = Constant.quotesArr[0]
        }
    }

}
