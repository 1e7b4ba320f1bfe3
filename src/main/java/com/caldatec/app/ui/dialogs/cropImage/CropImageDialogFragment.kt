/*
 * Shows an image given by URI in a zoomable view, sized and loaded according to whether it is a
 * cover image or a user picture, and saves it when crop is pressed. getInstance puts the URI and
 * the type into the arguments bundle. onViewCreated reads them, configures the view and wires the
 * click handlers to onClick. On crop, the image view is turned into a bitmap and handed to
 * CompressImage. On success a sticky CropImageEvent with the URI, the first file and the type is
 * posted; on failure a toast is shown. Both outcomes dismiss the dialog.
 */
package com.caldatec.app.ui.dialogs.cropImage

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.caldatec.app.R
import com.caldatec.app.callback.SaveImageCallback
import com.caldatec.app.customView.CustomToast
import com.caldatec.app.databinding.DialogCropImageBinding
import com.caldatec.app.helper.CompressImage
import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.helper.ZoomingHelper
import com.caldatec.app.model.CropImageEvent
import com.caldatec.app.mvp.BaseMvpDialogFragment
import com.caldatec.app.util.Config
import com.caldatec.app.util.LanguageConst
import java.io.File
import org.greenrobot.eventbus.EventBus

class CropImageDialogFragment : BaseMvpDialogFragment<CropImageContract.View, CropImagePresenter>(), CropImageContract.View,
    View.OnClickListener {
    override var presenter: CropImagePresenter = CropImagePresenter()
    /**
     * Kept from the arguments so the crop callback can tag its event; it stays an empty string
     * when there is no bundle.
     */
    private var imageType = ""
    companion object {
        /**
         * The two imageType values that onViewCreated handles.
         */
        const val COVER_IMAGE = "coverImage"

        const val USER_DP = "userDp"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val bind: DialogCropImageBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_crop_image, container, false)
        // The layout reads its text through the bound LanguageConst.
        bind.lang = LanguageConst
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Close is wired before the arguments are checked, so the dialog can always be closed.
        requireView().findViewById<AppCompatImageView>(R.id.close).setOnClickListener(this)

        val bundle = arguments
        if (bundle != null) {
            val imageUri: String? = bundle.getString("imageUri")
            // A missing key gives the text "null" here, because null.toString() in Kotlin returns
            // "null".
            imageType = bundle.getString("imageType").toString()
            // Any other type leaves the view at its layout defaults with no image loaded, yet crop
            // is still wired below.
            when (bundle.getString("imageType")) {
                COVER_IMAGE -> {
                    // Cover: full width and a fixed height of 500 pixels, loaded through
                    // loadCoverImage; imageUri must be present.
                    requireView().findViewById<AppCompatImageView>(R.id.userDp).layoutParams.width = MATCH_PARENT

                    requireView().findViewById<AppCompatImageView>(R.id.userDp).layoutParams.height = 500
                    ImageLoadingHelper.loadCoverImage(requireContext(), requireView().findViewById(R.id.userDp), imageUri!!)
                    ZoomingHelper().enableZooming(requireView().findViewById(R.id.userDp))
                    requireView().findViewById<AppCompatImageView>(R.id.userDp).scaleType = ImageView.ScaleType.CENTER_CROP


                }
                USER_DP -> {
                    // User picture: a 600 by 600 pixel square, loaded with the blur effect helper;
                    // imageUri must be present.
                    requireView().findViewById<AppCompatImageView>(R.id.userDp).layoutParams.width = 600
                    requireView().findViewById<AppCompatImageView>(R.id.userDp).layoutParams.height = 600
                    ImageLoadingHelper.loadImageWithBlurEffect(
                        requireContext(),
                        requireView().findViewById(R.id.userDp),
                        imageUri!!
                    )
                    ZoomingHelper().enableZooming(requireView().findViewById(R.id.userDp))
                    requireView().findViewById<AppCompatImageView>(R.id.userDp).scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }

            // Crop is wired only when arguments exist, so without a bundle only close works.
            requireView().findViewById<FloatingActionButton>(R.id.crop).setOnClickListener(this)
        }




    }


    /**
     * This is a member function, so the caller needs an existing instance. It returns a new
     * fragment whose arguments use the same keys that onViewCreated reads.
     */
    fun getInstance(imageUri: String, imageType: String): CropImageDialogFragment {
        val cropImageDialogFragment = CropImageDialogFragment()
        val bundle = Bundle()
        bundle.putString("imageUri", imageUri)
        bundle.putString("imageType", imageType)
        cropImageDialogFragment.arguments = bundle
        return cropImageDialogFragment
    }

    override fun onClick(v: View?) {

        // Only close and crop register this listener.
        when (v!!.id) {
            R.id.close -> {
                dismiss()
            }

            R.id.crop -> {
                // The progress bar is never hidden explicitly, because both callback paths dismiss
                // the dialog.
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                // The bitmap handed over is rendered from the image view as it is currently laid
                // out.
                CompressImage.saveCroppedImage(object: SaveImageCallback {

                    override fun onImageSave(image: Uri?, imageFile: List<File>) {
                        // Expects a non-null URI and at least one file, and only the first file is
                        // forwarded. The event is sticky, so a receiver that registers after this
                        // dialog closes still gets it.
                        EventBus.getDefault().postSticky(CropImageEvent(image!!, imageFile[0], imageType))
                        dismiss()
                    }

                    override fun onFailure() {
                        // A failed save shows the FAILED_TO_SAVE text and then closes the dialog
                        // without posting any event.
                        CustomToast.getInstance().setCustomToast(
                            requireContext(),
                            LanguageConst.FAILED_TO_SAVE
                        )
                        dismiss()
                    }
                },requireActivity(),
                    Config.viewToBitmap(
                        requireView().findViewById(R.id.userDp)
                    ))
            }
        }

    }
}
