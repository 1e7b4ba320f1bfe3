/*
 * Runs a five-step wizard that builds a new project inventory item, or edits one passed in through
 * the intent. Each step is a fragment placed in addInventoryFrame. onClick decides where to go
 * from the fragment currently shown, checks that step's required data, sets the progress bar to
 * the step index 0 to 4, and posts a sticky AddInventoryBtnEvent. addInventoryBtnEvent then
 * restyles and rewires the three buttons from that event. The item under construction lives in the
 * companion object, which onCreate resets; submitting either waits for ImageUploadingDialog to
 * report back through an ImageUploadingEvent or calls the presenter directly.
 */
package com.caldatec.app.ui.activities.addInventory

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.caldatec.app.R
import com.caldatec.app.customView.CustomSnackbar
import com.caldatec.app.databinding.ActivityAddInventoryBinding
import com.caldatec.app.helper.ToolbarHelper
import com.caldatec.app.model.AddInventoryBtnEvent
import com.caldatec.app.model.ImageUploadingEvent
import com.caldatec.app.model.Project
import com.caldatec.app.model.ProjectInventory
import com.caldatec.app.mvp.BaseMvpActivity
import com.caldatec.app.ui.activities.addInventory.fragments.addProjectDetails.AddProjectDetailsFragment
import com.caldatec.app.ui.activities.addInventory.fragments.chooseInventoryType.ChooseInventoryTypeFragment
import com.caldatec.app.ui.activities.addInventory.fragments.inventoryDetails.InventoryDetailsFragment
import com.caldatec.app.ui.activities.addInventory.fragments.inventoryOtherDetails.InventoryOtherDetailsFragment
import com.caldatec.app.ui.activities.addInventory.fragments.uploadImage.UploadImageFragment
import com.caldatec.app.ui.dialogs.imageUploading.ImageUploadingDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.LanguageConst

import kotlinx.android.synthetic.main.activity_add_inventory.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddInventoryActivity : BaseMvpActivity<AddInventoryContract.View, AddInventoryPresenter>(), AddInventoryContract.View, View.OnClickListener {
    override var presenter: AddInventoryPresenter = AddInventoryPresenter()
    /**
     * Index of the edited item within project.projectItems; it stays 0 when creating a new item.
     */
    private var inventoryPos = 0
    /**
     * Set only when a project arrives in the intent, and it decides between updateInventory and
     * createInventory at both submit points.
     */
    private var isUpdate = false

    /**
     * Shared wizard state, reachable without a reference to this activity. It is lateinit, so
     * reading it before onCreate runs throws UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var imagesToBeUpload:ArrayList<String>
        lateinit var projectInventory: ProjectInventory
        lateinit var mentionedUser: ArrayList<String>
        /**
         * Gate for leaving the AddProjectDetailsFragment step, and also passed to validateInputs
         * on submit.
         */
        var isProjectChosen = false
        lateinit var project: Project
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityAddInventoryBinding>(this, R.layout.activity_add_inventory).lang = LanguageConst

        // Guarded so the view is attached only once, even if onCreate runs again on the same
        // presenter.
        if (!presenter.isViewAttached)
            presenter.attachView(this)

        // All five companion values are reassigned here, so nothing from an earlier instance of
        // this activity carries over.
        imagesToBeUpload = ArrayList()
        mentionedUser = ArrayList()
        projectInventory = ProjectInventory()
        project = Project()
        isProjectChosen = false
        // An incoming project means an existing inventory item is being edited
        if (intent != null && intent.getSerializableExtra("project") != null) {
            project = intent.getSerializableExtra("project") as Project
            // Defaults to 0 when the extra is absent. An index outside projectItems makes the next
            // line throw IndexOutOfBoundsException.
            inventoryPos = intent.getIntExtra("inventoryPos", 0)
            projectInventory = project.projectItems[inventoryPos]
            // Copies the item's existing mentions into the fresh list, so edits start from what
            // was saved.
            mentionedUser.addAll(project.projectItems[inventoryPos].userMentions)
            isUpdate = true
            // The "project" extra stays in the intent, so an activity recreated on rotation still
            // edits the same item.
        } else {
            projectInventory = ProjectInventory()
        }
        ToolbarHelper.setToolbar(this, "", true)

        presenter.loadInventoryCategories(this)
        presenter.loadBrands(this)

        // Passing null for both animations places the first step without a transition.
        showDefaultFragment()
    }

    override fun showDefaultFragment() {
        Config.setFragment(this, R.id.addInventoryFrame, ChooseInventoryTypeFragment(), "chooseInventoryTypeFragment", null, null)
    }


    override fun onClick(view: View?) {
        // The step is chosen by the type of the fragment now in addInventoryFrame, not by a
        // counter. A null view throws here.
        when (view!!.id) {
            R.id.nextBtn -> {
                if (supportFragmentManager.findFragmentById(R.id.addInventoryFrame) is ChooseInventoryTypeFragment) {
                    Config.setFragment(this, R.id.addInventoryFrame, UploadImageFragment(), "uploadImageFragment", R.anim.enter_from_right, R.anim.exit_to_left)
                    findViewById<ProgressBar>(R.id.progressBar).progress = 1
                    EventBus.getDefault().postSticky(AddInventoryBtnEvent(true, true, false, false, false))
                } else if (supportFragmentManager.findFragmentById(R.id.addInventoryFrame) is UploadImageFragment) {
                    // Passes if new images are queued or the item already has images. For example,
                    // editing an item with 2 saved images and nothing newly picked still moves on.
                    if(imagesToBeUpload.isEmpty() && projectInventory.itemImg.isEmpty()){
                        CustomSnackbar.make(LanguageConst.UPLOAD_SOME_IMAGE, this)
                        return
                    }
                    Config.setFragment(this, R.id.addInventoryFrame, AddProjectDetailsFragment(), "addProjectDetailsFragment", R.anim.enter_from_right, R.anim.exit_to_left)
                    findViewById<ProgressBar>(R.id.progressBar).progress = 2
                    EventBus.getDefault().postSticky(AddInventoryBtnEvent(true, true, false, false, false))
                } else if (supportFragmentManager.findFragmentById(R.id.addInventoryFrame) is AddProjectDetailsFragment) {
                    if (isProjectChosen) {
                        // The new fragment receives the item's current description and Ar fields,
                        // so values typed earlier are handed back to this step.
                        Config.setFragment(this, R.id.addInventoryFrame, InventoryDetailsFragment.getInstance(projectInventory.item_description, projectInventory.itemNameAr, projectInventory.item_description_ar), "inventoryDetailsFragment", R.anim.enter_from_right, R.anim.exit_to_left)
                        findViewById<ProgressBar>(R.id.progressBar).progress = 3
                        EventBus.getDefault().postSticky(AddInventoryBtnEvent(true, true, false, false, false))
                    } else {
                        CustomSnackbar.make(LanguageConst.SELECT_PROJECT,this)
                    }


                } else if (supportFragmentManager.findFragmentById(R.id.addInventoryFrame) is InventoryDetailsFragment) {
                    // One title in either language is enough. A name of only spaces counts as
                    // blank, so "  " together with an empty Arabic name is rejected.
                    if(projectInventory.itemName.isBlank() && projectInventory.itemNameAr.isBlank()){
                        CustomSnackbar.make(LanguageConst.ENTER_TITLE, this)
                        return
                    }
                    Config.setFragment(this, R.id.addInventoryFrame, InventoryOtherDetailsFragment(), "inventoryOtherDetailsFragment", R.anim.enter_from_right, R.anim.exit_to_left)
                    findViewById<ProgressBar>(R.id.progressBar).progress = 4
                    // This transition differs from all the others: its event's first flag is false
                    // and its last flag is true.
                    EventBus.getDefault().postSticky(AddInventoryBtnEvent(false, true, false, false, true))


                }

            }
            R.id.submitBtn -> {
                // Nothing happens on this tap unless the presenter accepts the type, project
                // choice, name and category.
                if (presenter.validateInputs(this, projectInventory.itemType, isProjectChosen, projectInventory.itemName, projectInventory.itemCategory)) {
                    // When images are queued, the presenter call is deferred. The dialog uploads
                    // them and reports through onImageUploadedEvent, which then creates or updates
                    // the item.
                    if (imagesToBeUpload.size > 0) {
                        Config.showDialogFragment(this, ImageUploadingDialog.getInstance("inventoryImages", null, imagesToBeUpload), "uploadImageDialogFragment")
                    } else {
                        if (isUpdate)
                            // Without queued images, only the URLs already on the item are sent.
                            presenter.updateInventory(this, projectInventory, projectInventory.itemImg, inventoryPos, "Add")

                        else
                            presenter.createInventory(this, projectInventory, projectInventory.itemImg)

                    }
                    // This clears the submit listener so repeated taps cannot send the request
                    // twice. A later event with isSubmitShown, or a failed image upload, attaches
                    // it again.
                    submitBtn.setOnClickListener(null)
                    // currentFocus can be null when no view holds focus, in which case there is no
                    // window token to hide the keyboard from.
                    if (currentFocus != null) {
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                    }

                }
            }

            // Moving backward mirrors moving forward but runs no checks. On
            // ChooseInventoryTypeFragment no branch matches, so the tap does nothing.
            R.id.previousBtn -> {
                if (supportFragmentManager.findFragmentById(R.id.addInventoryFrame) is UploadImageFragment) {
                    Config.setFragment(this, R.id.addInventoryFrame, ChooseInventoryTypeFragment(), "chooseInventoryTypeFragment", R.anim.enter_from_left, R.anim.exit_to_right)
                    findViewById<ProgressBar>(R.id.progressBar).progress = 0
                    EventBus.getDefault().postSticky(AddInventoryBtnEvent(true, false, false, true, false))
                } else if (supportFragmentManager.findFragmentById(R.id.addInventoryFrame) is AddProjectDetailsFragment) {
                    Config.setFragment(this, R.id.addInventoryFrame, UploadImageFragment(), "uploadImageFragment", R.anim.enter_from_left, R.anim.exit_to_right)
                    findViewById<ProgressBar>(R.id.progressBar).progress = 1
                    EventBus.getDefault().postSticky(AddInventoryBtnEvent(true, true, false, false, false))
                } else if (supportFragmentManager.findFragmentById(R.id.addInventoryFrame) is InventoryDetailsFragment) {
                    Config.setFragment(this, R.id.addInventoryFrame, AddProjectDetailsFragment(), "addProjectDetailsFragment", R.anim.enter_from_left, R.anim.exit_to_right)
                    findViewById<ProgressBar>(R.id.progressBar).progress = 2
                    EventBus.getDefault().postSticky(AddInventoryBtnEvent(true, true, false, false, false))

                } else if (supportFragmentManager.findFragmentById(R.id.addInventoryFrame) is InventoryOtherDetailsFragment) {
                    Config.setFragment(this, R.id.addInventoryFrame, InventoryDetailsFragment.getInstance(projectInventory.item_description, projectInventory.itemNameAr, projectInventory.item_description_ar), "inventoryDetailsFragment", R.anim.enter_from_left, R.anim.exit_to_right)
                    findViewById<ProgressBar>(R.id.progressBar).progress = 3
                    EventBus.getDefault().postSticky(AddInventoryBtnEvent(true, true, false, false, false))
                }
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribers receive events only between onStart and onStop. Sticky events posted while
        // stopped are delivered again on the next register.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives the button state that each transition posts, on the main thread, because it touches
     * views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun addInventoryBtnEvent(event: AddInventoryBtnEvent) {
        // Consuming the sticky event stops it from being redelivered on the next onStart. If
        // another delivery already removed it, this call returns null and the handler skips the
        // work.
        if (EventBus.getDefault().removeStickyEvent(AddInventoryBtnEvent::class.java) == null)
            return

        // The flags are applied in order, so the disable checks win. An event with both
        // isNextActive and isNextDisable set leaves next grey and without a listener.
        if (event.isNextActive) {
            nextBtn.background = ContextCompat.getDrawable(this, R.drawable.bg_btn_primary)
            nextBtn.setTextColor(ContextCompat.getColor(this, R.color.white))
            nextBtn.setOnClickListener(this)
        }

        if (event.isNextDisable) {
            nextBtn.background = ContextCompat.getDrawable(this, R.drawable.bg_rectangle_border)
            nextBtn.setTextColor(ContextCompat.getColor(this, R.color.grey_300))
            nextBtn.setOnClickListener(null)
        }

        if (event.isPreviousActive) {
            previousBtn.background = ContextCompat.getDrawable(this, R.drawable.bg_rectangle_primary)
            previousBtn.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            previousBtn.setOnClickListener(this)
        }
        if (event.isPreviousDisable) {
            previousBtn.background = ContextCompat.getDrawable(this, R.drawable.bg_rectangle_border)
            previousBtn.setTextColor(ContextCompat.getColor(this, R.color.grey_300))
            previousBtn.setOnClickListener(null)
        }

        // Showing submit hides next and attaches submit's listener. The else branch only swaps
        // visibility and leaves submit's listener as it was.
        if (event.isSubmitShown) {
            nextBtn.visibility = View.GONE
            submitBtn.visibility = View.VISIBLE
            submitBtn.setOnClickListener(this)

        } else {
            nextBtn.visibility = View.VISIBLE
            submitBtn.visibility = View.GONE
        }


    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onImageUploadedEvent(event: ImageUploadingEvent) {
        // The same consume-once check as addInventoryBtnEvent, applied to the upload result.
        if (EventBus.getDefault().removeStickyEvent(ImageUploadingEvent::class.java) == null)
            return

        // On success the uploaded URIs are added to the images already on the item, so an edit
        // keeps its old ones; imageUri is asserted non-null. On failure only the submit listener
        // is attached again, so the user can retry.
        if (event.isSuccess) {
            projectInventory.itemImg.addAll(event.imageUri!!)
            if (isUpdate)
                presenter.updateInventory(this, projectInventory, projectInventory.itemImg, inventoryPos, "Add")
            else
                presenter.createInventory(this, projectInventory, projectInventory.itemImg)


        } else
            submitBtn.setOnClickListener(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (supportFragmentManager.findFragmentByTag("createProjectDialogFragment") != null) {
            Config.dismissDialogFragment(this, "createProjectDialogFragment")
        } else if (supportFragmentManager.findFragmentByTag("createProjectDialogFragment") != null) {
            Config.dismissDialogFragment(this, "createProjectDialogFragment")
        }

    }

}
