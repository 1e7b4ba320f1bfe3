/*
 * Lets the user pick inventory images from the device, shows them with the already saved images in
 * a three-column grid, and removes them on request. Picked URIs go both into the grid's backing
 * list and into AddInventoryActivity.imagesToBeUpload, while saved images live in
 * AddInventoryActivity.projectInventory.itemImg, so that shared static state is what a rebuilt
 * view is filled from. Picking runs through a read-permission check, the system picker and
 * onActivityResult. Removal arrives as a sticky event from the adapter, which this fragment
 * receives only between onStart and onStop.
 */
package com.caldatec.app.ui.activities.addInventory.fragments.uploadImage

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.caldatec.app.R
import com.caldatec.app.databinding.FragmentUploadImageBinding
import com.caldatec.app.model.RemoveImageEvent
import com.caldatec.app.mvp.BaseMvpFragment
import com.caldatec.app.ui.activities.addInventory.AddInventoryActivity
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst

import kotlinx.android.synthetic.main.fragment_upload_image.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UploadImageFragment : BaseMvpFragment<UploadImageContract.View, UploadImagePresenter>(),
                            UploadImageContract.View, View.OnClickListener {

    override var presenter = UploadImagePresenter()
    /**
     * Backing list handed to UploadImageAdapter. It is edited in place and the adapter is then
     * notified, so the adapter must keep this same instance.
     */
    private val images = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentUploadImageBinding>(inflater, R.layout.fragment_upload_image, container, false)
        binding?.lang = LanguageConst
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uploadImage.setOnClickListener(this)
        showImagesList()
    }

    override fun showImagesList() {
        imageList.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        // Pending uploads come first and saved images follow, matching the insert-at-front order
        // used when new images are picked. The list is rebuilt, so a recreated view shows each
        // image once.
        if (AddInventoryActivity.projectInventory.itemImg.isNullOrEmpty()
            && AddInventoryActivity.imagesToBeUpload.isEmpty()) {
            // With nothing pending or saved, the current contents of images are shown unchanged.
            imageList.adapter = UploadImageAdapter(images, context!!)
        } else {
            images.clear()
            images.addAll(AddInventoryActivity.imagesToBeUpload)
            images.addAll(AddInventoryActivity.projectInventory.itemImg)
            imageList.adapter = UploadImageAdapter(images, context!!)
        }
    }

    override fun onClick(v: View?) {
        when(v!!.id) {
            R.id.uploadImage -> {
                // When the permission is missing, the check only requests it and returns false;
                // the picker is then opened from onRequestPermissionsResult.
                if (checkForReadPermission(context!!)) {
                    presenter.chooseImageIntent(this, Constant.REQUEST_INVENTORY_IMAGE)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode) {
            // 1000 is the request code used in checkForReadPermission.
            Constant.READ_PERMISSION_INT -> {
                if (grantResults.isNotEmpty() && grantResults[0]== PackageManager.PERMISSION_GRANTED) {
                    // The check runs again before opening the picker; with the permission now held
                    // it returns true and asks for nothing.
                    if (checkForReadPermission(context!!)) {
                        presenter.chooseImageIntent(this, Constant.REQUEST_INVENTORY_IMAGE)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                Constant.REQUEST_INVENTORY_IMAGE -> {
                    // A multi-select pick returns its URIs in clipData, and a single pick returns
                    // its URI only in data.
                    if (data!!.clipData != null) {
                        val mClipData: ClipData = data.clipData!!
                        val count: Int = mClipData.itemCount
                        for (i in 0 until count) {
                            // Each URI is put at index 0 of both lists, so picks A, B, C end up as
                            // C, B, A ahead of older entries, in the same order in both lists.
                            images.add(0, mClipData.getItemAt(i).uri.toString())
                            AddInventoryActivity.imagesToBeUpload.add(0, mClipData.getItemAt(i).uri.toString())
                            imageList.adapter!!.notifyDataSetChanged()
                        }
                    } else {
                        images.add(0, data.data.toString())
                        AddInventoryActivity.imagesToBeUpload.add(0, data.data.toString())
                        imageList.adapter!!.notifyDataSetChanged()
                    }
                }

            }
        }
    }

    private fun checkForReadPermission(context: Context) : Boolean {
        // Below API 23 permissions are granted at install time, so no runtime check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                true
            } else {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), Constant.READ_PERMISSION_INT)
                false
            }
        } else {
            return true
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering replays any cached sticky RemoveImageEvent, so a removal posted while
        // unregistered is handled on the next start.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onImageRemoved(event : RemoveImageEvent) {
        // The event is taken out of the sticky cache so that a later register does not replay it;
        // a null result means it was already consumed, and nothing is done.
        val e = EventBus.getDefault().removeStickyEvent(RemoveImageEvent::class.java)
        if (e != null) {
            // The grid drops the entry at once, while a saved image is only removed from itemImg
            // after the server confirms, in UploadImagePresenter.removeImage.
            images.remove(event.url)
            if (AddInventoryActivity.imagesToBeUpload.contains(event.url))
                AddInventoryActivity.imagesToBeUpload.remove(event.url)
            if (AddInventoryActivity.projectInventory.itemImg.contains(event.url))
                presenter.removeImage(activity!!, event.url)
            imageList.adapter!!.notifyDataSetChanged()
        }
    }

}
