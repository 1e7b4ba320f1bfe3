/*
 * Lets the user edit the shared profile details on the update-profile screen: name, username,
 * business fields, profile and cover images, and the materials they deal in. showDetails fills the
 * views from the user record stored in the Room database. Edits are copied into
 * UpdateProfileActivity.userDetails as they happen, so the activity holds the current values.
 * Username checks and the material list go through CommonDetailsPresenter, which answers through
 * showUsernameAvailability and setMaterialSpinnerAdapter. An image pick runs through permission
 * checks, the system chooser, onActivityResult and a crop dialog, and ends with a sticky
 * CropImageEvent handled in onCropEvent while the fragment is started.
 */
package com.caldatec.app.ui.activities.updateProfile.fragment.commonDetails

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.databinding.FragmentCommonDetailsBinding
import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.model.BusinessAccountEvent
import com.caldatec.app.model.CropImageEvent
import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpFragment
import com.caldatec.app.ui.activities.updateProfile.UpdateProfileActivity
import com.caldatec.app.ui.dialogs.cropImage.CropImageDialogFragment
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is its own click listener and text watcher for several views, so onClick switches
 * on the view id and afterTextChanged refreshes every field at once.
 */
class CommonDetailsFragment : BaseMvpFragment<CommonDetailsContract.View, CommonDetailsPresenter>(), CommonDetailsContract.View,
    View.OnClickListener,
    TextWatcher {
    override var presenter: CommonDetailsPresenter = CommonDetailsPresenter()
    /**
     * Tracks whether the business layout is showing; it is set in showDetails and onClick.
     */
    private var isBusinessAccount = false
    /**
     * Holds the result of the last username availability answer and stays false until the
     * presenter reports the name as free.
     */
    private var isUnameValid = false
    /**
     * Request code of the image the user last asked for. It is kept so onRequestPermissionsResult
     * can open the chooser for that same image after a permission prompt.
     */
    private var REQUEST_CODE = 0

    //MaterialsChipGroup
    lateinit var materialChipGroup: ChipGroup
    /**
     * Names of the materials shown as chips. Each chip's close icon removes its own name, and the
     * spinner listener skips names that are already here.
     */
    var mUserMaterialSelectedList = ArrayList<String>()
    /**
     * Text of the spinner item selected last, which can be the placeholder.
     */
    var mSelectedMaterial = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutBinding: FragmentCommonDetailsBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_common_details, container,
            false
        )
        layoutBinding.lang = LanguageConst
        // Cleared on every view creation so chips from an earlier view are not counted again, then
        // handed to UpdateProfileActivity.userMaterialSelectedList so the selection can be reached
        // from the activity.
        mUserMaterialSelectedList.clear()
        UpdateProfileActivity.userMaterialSelectedList = mUserMaterialSelectedList
        return layoutBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.loadMaterialsList(context!!)
        // materialChipGroup has to be assigned before setMaterialSpinnerAdapter runs, because that
        // method adds chips to it.
        materialChipGroup  = view.findViewById(R.id.materials_chip_group)
        showDetails()

        requireView().findViewById<AppCompatSpinner>(R.id.materials_spinner)!!.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            // Fires when the adapter is first set, at position 0, and on each later change. The
            // placeholder is ignored, and a name not yet in the list gets a chip with a close
            // icon. Example: picking Steel, then Wood, then Steel again leaves two chips, because
            // the third pick finds Steel already listed.
            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                mSelectedMaterial = requireView().findViewById<AppCompatSpinner>(R.id.materials_spinner).selectedItem.toString()
                if(!mSelectedMaterial.contentEquals("Select Material")){
                    if(!mUserMaterialSelectedList.contains(requireView().findViewById<AppCompatSpinner>(R.id.materials_spinner).selectedItem.toString())){
                        mUserMaterialSelectedList.add(requireView().findViewById<AppCompatSpinner>(R.id.materials_spinner).selectedItem.toString())
                        val chip = Chip(context)
                        chip.isChecked = false
                        chip.isClickable = false
                        chip.isCloseIconVisible = true
                        chip.text = requireView().findViewById<AppCompatSpinner>(R.id.materials_spinner).selectedItem.toString()
                        materialChipGroup.addView(chip)
                        materialChipGroup.visibility = View.VISIBLE

                        // Removing a chip drops its name and resets the spinner to the
                        // placeholder, so choosing that material again counts as a selection
                        // change and fires onItemSelected.
                        chip.setOnCloseIconClickListener { view ->
                            materialChipGroup.removeView(view)
                            mUserMaterialSelectedList.remove(chip.text.toString())
                            requireView().findViewById<AppCompatSpinner>(R.id.materials_spinner).setSelection(0)
                            if(mUserMaterialSelectedList.isEmpty()){
                                requireView().findViewById<AppCompatSpinner>(R.id.materials_spinner).setSelection(0)
                            }
                        }
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

    }

    override fun showDetails() {
        // The user record is read from the local database directly on the calling thread.
        val userDetails: UserModel = CaldatecRoomDb.getAppDatabase(context!!).caldatecRoomDao().getUserDetails()
        // An exception from any step is printed, and the steps after it, including the listener
        // setup below, do not run.
        try {
            if (userDetails.username.isNotEmpty()) {
                requireView().findViewById<AppCompatImageView>(R.id.isCorrectUserName).visibility = View.VISIBLE
            }

            requireView().findViewById<AppCompatEditText>(R.id.userName).setText(userDetails.username)
            requireView().findViewById<AppCompatEditText>(R.id.name).setText(userDetails.userPublicName)
            requireView().findViewById<AppCompatTextView>(R.id.email).text = userDetails.userEmail

            ImageLoadingHelper.loadImageWithBlurEffect(context!!,requireView().findViewById(R.id.coverImage), userDetails.coverImage)

            requireView().findViewById<AppCompatEditText>(R.id.businessNameAr).setText(userDetails.businessNameArabic)
            requireView().findViewById<AppCompatEditText>(R.id.businessDescriptionAr).setText(userDetails.businessDescriptionArabic)
            requireView().findViewById<AppCompatEditText>(R.id.businessName).setText(userDetails.businessNameEnglish)
            requireView().findViewById<AppCompatEditText>(R.id.businessDescription).setText(userDetails.businessDescriptionEnglish)
            requireView().findViewById<AppCompatEditText>(R.id.businessEmail).setText(userDetails.businessEmail)

            // The business layout follows UpdateProfileActivity.userDetails rather than the record
            // just read. A business profile hides the checkbox so it can't be switched back, shows
            // the logo in place of the user picture and announces itself through
            // BusinessAccountEvent.
            if (UpdateProfileActivity.userDetails.userType == "Business") {
                requireView().findViewById<LinearLayout>(R.id.generalUser).visibility = View.GONE
                requireView().findViewById<AppCompatCheckBox>(R.id.businessAccount).isChecked = true
                isBusinessAccount = true
                requireView().findViewById<LinearLayout>(R.id.businessField).visibility = View.VISIBLE
                requireView().findViewById<AppCompatCheckBox>(R.id.businessAccount).visibility = View.GONE
                ImageLoadingHelper.loadRound(context!!,requireView().findViewById(R.id.userDp), userDetails.logo)
                EventBus.getDefault().post(BusinessAccountEvent(true))
            } else {
                ImageLoadingHelper.loadRound(context!!,requireView().findViewById(R.id.userDp), userDetails.userDp)
            }

            // Listeners are attached after the fields are filled, so the setText calls above
            // trigger neither afterTextChanged nor a username check.
            requireView().findViewById<AppCompatCheckBox>(R.id.businessAccount).setOnClickListener(this)
            requireView().findViewById<AppCompatImageView>(R.id.userDp).setOnClickListener(this)
            requireView().findViewById<AppCompatTextView>(R.id.changeCover).setOnClickListener(this)

            requireView().findViewById<AppCompatEditText>(R.id.name).addTextChangedListener(this)
            requireView().findViewById<AppCompatEditText>(R.id.businessEmail).addTextChangedListener(this)
            requireView().findViewById<AppCompatEditText>(R.id.businessName).addTextChangedListener(this)
            requireView().findViewById<AppCompatEditText>(R.id.businessDescription).addTextChangedListener(this)
            requireView().findViewById<AppCompatEditText>(R.id.businessNameAr).addTextChangedListener(this)
            requireView().findViewById<AppCompatEditText>(R.id.businessDescriptionAr).addTextChangedListener(this)
            requireView().findViewById<AppCompatEditText>(R.id.userName).addTextChangedListener(this)
        }
        catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    /**
     * Called by the presenter with the outcome of checkUsernameAvailability. The username reaches
     * UpdateProfileActivity.userDetails only here, after a positive answer, and not in
     * afterTextChanged.
     */
    override fun showUsernameAvailability(isAvailable: Boolean, message: String?) {
        requireView().findViewById<ProgressBar>(R.id.checkUsername).visibility = View.GONE
        if (isAvailable){
            UpdateProfileActivity.userDetails.username = requireView().findViewById<AppCompatEditText>(R.id.userName).text.toString()
            requireView().findViewById<AppCompatImageView>(R.id.isCorrectUserName).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.uNameUnavailable).visibility = View.GONE
            isUnameValid = true
        }
        else{
            requireView().findViewById<AppCompatImageView>(R.id.isCorrectUserName).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.uNameUnavailable).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.uNameUnavailable).text = message
            isUnameValid = false
        }
    }

    /**
     * Fills the spinner with the presenter's names, then restores chips from the stored deals-in
     * value. The first stored string becomes a list of names by dropping brackets and quotes and
     * splitting on commas: ["Wood","Steel"] becomes Wood and Steel. Each spinner name other than
     * the placeholder that equals a stored name gets a chip and is added to the selection list.
     */
    override fun setMaterialSpinnerAdapter(materialNameList: java.util.ArrayList<String>) {
        val materialsAdapter = ArrayAdapter(requireActivity(), R.layout.spinner_style_without_arrow, materialNameList)
        materialsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().findViewById<AppCompatSpinner>(R.id.materials_spinner)!!.adapter = materialsAdapter

        val storedDealsIn = CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getDealsIn()
        val mMateriaList: List<String> = storedDealsIn[0].replace("[","").replace("]","").replace("\"","").split(",")

        Log.d("CommonDetailsFragment", "mMateriaList not null" + mMateriaList)
        if(mMateriaList.isNotEmpty()){
            Log.d("CommonDetailsFragment", "materialList not null" + storedDealsIn)

            // Every spinner name is compared with every stored name, so a stored name that matches
            // no spinner entry gets no chip.
            for(i in materialNameList.indices){
                Log.d("CommonDetailsFragment", materialNameList[i].toString())
                for(j in mMateriaList.indices)
                {
                    // An exception while building one chip is printed, and the loop goes on with
                    // the next pair.
                    try {
                        if(!materialNameList[i].contentEquals("Select Material")){
                            if(mMateriaList[j].contentEquals(materialNameList[i])){
                                Log.d("CommonDetailsFragment", "matched!")
                                mUserMaterialSelectedList.add(materialNameList[i].toString())
                                val chip = Chip(requireActivity())
                                chip.isChecked = false
                                chip.isClickable = false
                                chip.isCloseIconVisible = true
                                chip.text = mMateriaList[j]

                                materialChipGroup.addView(chip)
                                materialChipGroup.visibility = View.VISIBLE

                                chip.setOnCloseIconClickListener { view ->
                                    materialChipGroup.removeView(view)
                                    mUserMaterialSelectedList.remove(chip.text.toString())
                                    requireView().findViewById<AppCompatSpinner>(R.id.materials_spinner).setSelection(0)
                                    if(mUserMaterialSelectedList.isEmpty()){
                                        requireView().findViewById<AppCompatSpinner>(R.id.materials_spinner).setSelection(0)
                                    }
                                }
                            }
                        }

                    }
                    catch (e: java.lang.Exception){
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Checking the box makes the profile a business one in
            // UpdateProfileActivity.userDetails and posts BusinessAccountEvent(true). Unchecking
            // sets the type to General and posts false.
            R.id.businessAccount -> {
                if (requireView().findViewById<AppCompatCheckBox>(R.id.businessAccount).isChecked) {
                    requireView().findViewById<LinearLayout>(R.id.generalUser).visibility = View.GONE
                    isBusinessAccount = true
                    UpdateProfileActivity.userDetails.userType = "Business"
                    EventBus.getDefault().post(BusinessAccountEvent(true))
                    requireView().findViewById<LinearLayout>(R.id.businessField).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.generalUser).visibility = View.VISIBLE
                    isBusinessAccount = false
                    EventBus.getDefault().post(BusinessAccountEvent(false))
                    UpdateProfileActivity.userDetails.userType = "General"
                    requireView().findViewById<LinearLayout>(R.id.businessField).visibility = View.GONE
                }
            }
            R.id.changeCover -> {
                // The cover image needs both read and write permission, while the profile picture
                // needs only read. A check that has to request a permission returns false, and the
                // chooser is then opened from onRequestPermissionsResult using REQUEST_CODE.
                REQUEST_CODE = Constant.REQUEST_COVER_IMAGE
                if (checkForReadPermission(context!!))
                    if (checkForWritePermission(context!!))
                        presenter.chooseImageIntent(this@CommonDetailsFragment,Constant.REQUEST_COVER_IMAGE)
            }
            R.id.userDp -> {
                REQUEST_CODE = Constant.REQUEST_USER_DP
                if (checkForReadPermission(context!!))
                    presenter.chooseImageIntent(this@CommonDetailsFragment,Constant.REQUEST_USER_DP)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Runs after any watched field changes and copies all six name, business and email fields into
     * UpdateProfileActivity.userDetails each time, so it doesn't matter which field fired.
     */
    override fun afterTextChanged(s: Editable?) {
        UpdateProfileActivity.userDetails.userPublicName = requireView().findViewById<AppCompatEditText>(R.id.name).text.toString()
        UpdateProfileActivity.userDetails.businessNameEnglish = requireView().findViewById<AppCompatEditText>(R.id.businessName).text.toString()
        UpdateProfileActivity.userDetails.businessDescriptionEnglish = requireView().findViewById<AppCompatEditText>(R.id.businessDescription).text.toString()
        UpdateProfileActivity.userDetails.businessNameArabic = requireView().findViewById<AppCompatEditText>(R.id.businessNameAr).text.toString()
        UpdateProfileActivity.userDetails.businessDescriptionArabic = requireView().findViewById<AppCompatEditText>(R.id.businessDescriptionAr).text.toString()
        UpdateProfileActivity.userDetails.businessEmail = requireView().findViewById<AppCompatEditText>(R.id.businessEmail).text.toString()

        // Only the username field triggers an availability check
        when (requireView().findViewById<AppCompatEditText>(R.id.userName).text.hashCode()) {
            // The check runs when the edited text hashes the same as the username field's text. It
            // shows the progress bar and hides the tick until showUsernameAvailability answers.
            s!!.hashCode() -> {
                requireView().findViewById<ProgressBar>(R.id.checkUsername).visibility = View.VISIBLE
                requireView().findViewById<AppCompatImageView>(R.id.isCorrectUserName).visibility = View.GONE
                presenter.checkUsernameAvailability(activity!!, requireView().findViewById<AppCompatEditText>(R.id.userName).text.toString())
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Because the subscription is sticky, a crop result posted while the fragment was stopped
     * arrives when onStart registers it. Removing the sticky event first means each result is
     * handled once; if it was already removed, nothing happens. imageType matches the tags passed
     * to CropImageDialogFragment in onActivityResult, and the cropped file is stored on
     * UpdateProfileActivity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCropEvent(event: CropImageEvent){
        val stickyEvent = EventBus.getDefault().removeStickyEvent(CropImageEvent::class.java)
        if(stickyEvent != null){
            when(event.imageType){
                "coverImage" -> {
                    ImageLoadingHelper.loadImageWithBlurEffect(context!!,requireView().findViewById(R.id.coverImage), event.imageUri.toString())
                    UpdateProfileActivity.coverImageFile = event.imageFile}
                "userDp" -> {
                    ImageLoadingHelper.loadRound(context!!,requireView().findViewById(R.id.userDp), event.imageUri.toString())
                    UpdateProfileActivity.userDpFile = event.imageFile
                }
            }
        }
    }

    /**
     * A picked image is not used directly. Its URI goes to the crop dialog with a tag naming the
     * target, and the result comes back through onCropEvent. Cancelled picks are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK){
            when (requestCode) {
                Constant.REQUEST_COVER_IMAGE -> {
                    Config.showDialogFragment(activity!!, CropImageDialogFragment().getInstance(data!!.data.toString(), "coverImage"),  "cropImageDialogFragment")
                }
                Constant.REQUEST_USER_DP -> {
                    Config.showDialogFragment(activity!!, CropImageDialogFragment().getInstance(data!!.data.toString(), "userDp"),  "cropImageDialogFragment")
                }
            }
        }
    }

    /**
     * Resumes the image pick after a prompt. A granted read permission still goes through the
     * write check, which may prompt again, and the write callback opens the chooser for
     * REQUEST_CODE.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            Constant.READ_PERMISSION_INT -> // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (checkForWritePermission(context!!))
                        presenter.chooseImageIntent(this@CommonDetailsFragment,REQUEST_CODE)
                }
            Constant.STORAGE_PERMISSION_INT -> presenter.chooseImageIntent(this@CommonDetailsFragment,REQUEST_CODE)
        }
    }

    /**
     * Below Android 6.0, permissions are granted at install, so the method returns true. From 6.0
     * on, a missing permission is requested and false is returned, which leaves the next step to
     * onRequestPermissionsResult.
     */
    private fun checkForReadPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                true
            } else {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), Constant.READ_PERMISSION_INT)
                false
            }
        }
        return true
    }

    /**
     * Follows the same pattern as checkForReadPermission but uses its own request code, so the
     * callback can tell the two prompts apart.
     */
    private fun checkForWritePermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                true
            } else {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), Constant.STORAGE_PERMISSION_INT)
                false
            }
        }
        return true
    }

    /**
     * EventBus delivers events only between onStart and onStop, and registering also delivers any
     * pending sticky CropImageEvent.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
