/*
 * Drives a three-page form for editing the profile. onCreate loads the stored user from the Room
 * database into the shared companion fields, starts the presenter's category and city loads, and
 * builds the pager. The submit button either moves to the next page or, once submit is enabled,
 * sends the user to the server. Picked profile and cover images are uploaded first through a
 * dialog. Each finished upload arrives as a sticky EventBus event, which stores the returned URI
 * and starts the next upload or the final send.
 */
package com.caldatec.app.ui.activities.updateProfile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.android.libraries.places.api.Places
import com.caldatec.app.R
import com.caldatec.app.customView.CustomToast
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.model.BusinessAccountEvent
import com.caldatec.app.model.GpsEnableEvent
import com.caldatec.app.model.ImageUploadingEvent
import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpActivity
import com.caldatec.app.ui.activities.parent.ViewPagerAdapter
import com.caldatec.app.ui.activities.updateProfile.fragment.businessDetails.BusinessDetailsFragment
import com.caldatec.app.ui.activities.updateProfile.fragment.commonDetails.CommonDetailsFragment
import com.caldatec.app.ui.activities.updateProfile.fragment.editLinks.EditLinksFragment
import com.caldatec.app.ui.dialogs.imageUploading.ImageUploadingDialog
import com.caldatec.app.ui.dialogs.logout.LogoutDialogFragment
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst

import java.io.File

import kotlinx.android.synthetic.main.activity_update_profile.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UpdateProfileActivity : BaseMvpActivity<UpdateProfileContract.View, UpdateProfilePresenter>(), UpdateProfileContract.View, View.OnClickListener {

    override var presenter: UpdateProfilePresenter = UpdateProfilePresenter()
    private lateinit var adapter: ViewPagerAdapter
    /**
     * True makes the button submit and false makes it move to the next page. It starts true, so
     * the form can be submitted from the first page until disableSubmit runs, as it does on a
     * business account event or a press of the previous button.
     */
    private var isSubmitEnable = true

    /**
     * These live in the companion, so every instance shares them and they outlast this one.
     * onCreate clears both image files and reloads userDetails from the database, so picked images
     * from an earlier form are not uploaded again.
     */
    companion object {
        var coverImageFile: File? = null
        var userDpFile: File? = null
        var userDetails = UserModel()
        var userMaterialSelectedList = ArrayList<String>()
        /**
         * Assigned in onCreate; reading it before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var countries: List<String>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_profile)
        // Places API
        val key = resources.getString(R.string.google_maps_api_key)
        // Places is set up with the key before the pager and its fragments are created.
        Places.initialize(applicationContext, key)
        Places.createClient(this)
        // Set countries
        countries = Config.getCountries()
        if (!presenter.isViewAttached)
            presenter.attachView(this)
        if (userDpFile != null) {
            userDpFile = null
        }
        if (coverImageFile != null) {
            coverImageFile = null
        }
        // Replaces the shared userDetails with the stored user, so each opening of the form starts
        // from the saved data.
        userDetails = CaldatecRoomDb.getAppDatabase(this).caldatecRoomDao().getUserDetails()
        // A caller can open the form to turn the account into a business. The extra is then
        // removed from this activity's intent, so later reads of the intent no longer see the
        // flag.
        if (intent != null && intent.getBooleanExtra("createBusiness", false)) {
            userDetails.userType = "Business"
            intent.removeExtra("createBusiness")
        }
        // Get Business Categories
        presenter.loadBusinessCategories(this)
        // Get Cities
        presenter.loadCities(this)
        showViewPager()
    }

    override fun showViewPager() {
        adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(CommonDetailsFragment(), "commonDetailsFragment")
        adapter.addFragment(BusinessDetailsFragment(), "businessDetailsFragment")
        adapter.addFragment(EditLinksFragment(), "editLinksFragment")
        viewPager.adapter = adapter
        // With three pages, a limit of 3 keeps every page's fragment alive, so input on one page
        // survives moving two pages away.
        viewPager.offscreenPageLimit = 3
        submitBtn.setOnClickListener(this)
        previousBtn.setOnClickListener(this)
    }

    override fun showUpdateSuccess() {
        runOnUiThread {
            CustomToast.getInstance().setCustomToast(this@UpdateProfileActivity, LanguageConst.DETAILS_UPDATED)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the GPS request counts. The event is sticky, so a
        // subscriber that registers later still receives it.
        if (resultCode == Activity.RESULT_OK && requestCode == Constant.GPS_PERMISSION_INT) {
            Constant.isGpsEnabled = true
            EventBus.getDefault().postSticky(GpsEnableEvent(true))
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.submitBtn -> {
                try {
                    // Validation runs on every press, even a plain page move, so a press that
                    // fails it neither moves nor submits.
                    if (presenter.validateInputs(this, userDetails.userType, userDetails.username, userDetails.userEmail, userDetails.userPublicName, userDetails.businessNameEnglish, userDetails.businessEmail)) {
                        if (isSubmitEnable) {
                            userDetails.dealsIn = userMaterialSelectedList
                            // Uploads run one at a time, profile image first and then cover image,
                            // and onImageUploadedEvent starts each following step. With no image
                            // picked, the data is sent at once.
                            if (userDpFile != null) {
                                Config.showDialogFragment(this, ImageUploadingDialog.getInstance("userDp", arrayListOf(userDpFile!!), null), "uploadImageDialogFragment")
                            } else if (coverImageFile != null) {
                                Config.showDialogFragment(this, ImageUploadingDialog.getInstance("userCoverImage", arrayListOf(coverImageFile!!), null), "uploadImageDialogFragment")
                            } else {
                                presenter.sendDataToServer(this, userDetails)
                            }
                        } else {
                            // setCurrentItem has already updated the current item by the next
                            // check, so a move from page 1 to page 2 turns the button into submit
                            // on the same press.
                            if (viewPager.currentItem < 2) {
                                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                            }
                            if (viewPager.currentItem == 2) {
                                enableSubmit()
                            }
                            previousBtn.visibility = View.VISIBLE
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.previousBtn -> {
                // Going back always turns the button into a next button, so submit returns only on
                // reaching the last page or on another enable.
                disableSubmit()
                if (viewPager.currentItem > 0) {
                    viewPager.setCurrentItem(viewPager.currentItem - 1, true)
                }
                if (viewPager.currentItem == 0) {
                    previousBtn.visibility = View.GONE
                }
            }
        }
    }


    /**
     * The icon and the flag change together, so the button's look matches what a press will do.
     */
    override fun enableSubmit() {
        submitBtn.setImageResource(R.drawable.ic_done)
        isSubmitEnable = true
    }

    override fun disableSubmit() {
        submitBtn.setImageResource(R.drawable.ic_next)
        isSubmitEnable = false
    }

    override fun onStart() {
        super.onStart()
        // Events arrive only between onStart and onStop. Sticky image results posted in between
        // are delivered on the next registration.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(businessAccountEvent: BusinessAccountEvent) {
        // A business account makes the button step through the pages. Any other account can submit
        // directly.
        if (businessAccountEvent.isBusinessAccount) {
            disableSubmit()
        } else {
            enableSubmit()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onImageUploadedEvent(imageUploadingEvent: ImageUploadingEvent) {
        // removeStickyEvent returns the event only once, so each upload result is handled a single
        // time even if it is delivered again after re-registration. A failed upload passes this
        // check but does nothing more, and the dialog stays open.
        if (EventBus.getDefault().removeStickyEvent(ImageUploadingEvent::class.java) != null) {
            if (imageUploadingEvent.isSuccess) {
                Config.dismissDialogFragment(this, "uploadImageDialogFragment")
                if (imageUploadingEvent.imageType == "userDp") {
                    // The target field follows the user type in the form, so a general user
                    // turning into a business gets the logo. Any other type sets nothing, but the
                    // chain still goes on.
                    when (userDetails.userType) {
                        "Business" -> userDetails.logo = imageUploadingEvent.imageUri!![0]
                        "General" -> userDetails.userDp = imageUploadingEvent.imageUri!![0]
                    }
                    if (coverImageFile != null) {
                        Config.showDialogFragment(this, ImageUploadingDialog.getInstance("userCoverImage", arrayListOf(coverImageFile!!), null), "uploadImageDialogFragment")
                    } else {
                        presenter.sendDataToServer(this, userDetails)
                    }
                } else if (imageUploadingEvent.imageType == "userCoverImage") {
                    // The cover image is always the last upload in the chain, so the send follows
                    // directly.
                    userDetails.coverImage = imageUploadingEvent.imageUri!![0]
                    presenter.sendDataToServer(this, userDetails)
                } else
                    presenter.sendDataToServer(this, userDetails)
            }
        }
    }

    override fun onBackPressed() {
        // Each back press closes one open dialog before the discard prompt is offered. The
        // activity is not finished here.
        if (supportFragmentManager.findFragmentByTag("businessHourDialogFragment") != null) {
            Config.dismissDialogFragment(this, "businessHourDialogFragment")
        } else if (supportFragmentManager.findFragmentByTag("cropImageDialogFragment") != null) {
            Config.dismissDialogFragment(this, "cropImageDialogFragment")
        } else {
            Config.showDialogFragment(this, LogoutDialogFragment.getInstance("discard"), "logoutDialogFragment")
        }
    }
}
