/*
 * Shows a list of image strings as swipeable pages in a dialog, opened at a chosen index.
 * getInstance packs the list and the start index into the fragment arguments. onViewCreated reads
 * them back, sets a GalleryViewPagerAdapter on the pager and then selects the start page. The
 * presenter adds no behaviour of its own.
 */
package com.caldatec.app.ui.dialogs.galleryViewDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.caldatec.app.R
import com.caldatec.app.mvp.BaseMvpDialogFragment

class GalleryViewDialog : BaseMvpDialogFragment<GalleryViewContract.View,GalleryViewPresenter>(),
    GalleryViewContract.View {

    companion object {
        fun getInstance(imageList: List<String>, pos: Int): GalleryViewDialog {
            val bundle = Bundle()
            // Copied into an ArrayList because the Bundle call takes an ArrayList<String>, not a
            // List.
            bundle.putStringArrayList("imageList", ArrayList(imageList))
            bundle.putInt("pos", pos)
            val galleryViewDialog = GalleryViewDialog()
            galleryViewDialog.arguments = bundle
            return galleryViewDialog
        }
    }

    override var presenter: GalleryViewPresenter = GalleryViewPresenter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_gallery_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the pager gets no adapter and stays empty.
        arguments?.let {
            requireView().findViewById<ViewPager>(R.id.galleryViewPager).apply {
                adapter = GalleryViewPagerAdapter(
                    childFragmentManager,
                    it.getStringArrayList("imageList")!!
                )
                // Set after the adapter, so the start index refers to pages that are already
                // loaded.
                currentItem = it.getInt("pos")
            }
        }

    }
}
