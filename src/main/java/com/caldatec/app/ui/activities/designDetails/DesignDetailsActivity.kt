/*
 * Shows the detail screen for one design item, which arrives as either a ProjectInventory or an
 * Inventory extra, and fills the layout from whichever one is present. The presenter is attached
 * first. Comments, the business owner and the subcategory are then requested from it, and the
 * results come back through showComments, showBusinessDetails and showSubcategory. The item id and
 * like count are kept in fields so that the like button, the add-comment button and comment
 * reloads all act on the same item. While the screen is started, it listens for sticky comment
 * events on EventBus and reloads the comments when one arrives.
 */
package com.caldatec.app.ui.activities.designDetails

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.caldatec.app.R
import com.caldatec.app.customView.CustomSnackbar
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.databinding.DialogInventoryDetailsBinding
import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.helper.ToolbarHelper
import com.caldatec.app.helper.UserInteractionHelper
import com.caldatec.app.model.Comment
import com.caldatec.app.model.CommentOpsEvent
import com.caldatec.app.model.Inventory
import com.caldatec.app.model.InventorySubcategory
import com.caldatec.app.model.ProjectInventory
import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpActivity
import com.caldatec.app.ui.activities.businessDetails.BusinessDetailsActivity
import com.caldatec.app.ui.activities.inventory.CommentAdapter
import com.caldatec.app.ui.activities.updateProfile.UpdateProfileActivity
import com.caldatec.app.ui.dialogs.addComment.AddCommentDialog
import com.caldatec.app.ui.dialogs.login.LoginDialogFragment
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.NumberFormatter
import com.caldatec.app.util.Prefs

import kotlinx.android.synthetic.main.dialog_inventory_details.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view and as the single click listener for the business name, like and
 * add-comment views, which onClick tells apart by view id.
 */
class DesignDetailsActivity : BaseMvpActivity<DesignDetailsContract.View, DesignDetailsPresenter>(), DesignDetailsContract.View, View.OnClickListener {
    /**
     * Created with the activity; onCreate attaches it before any load call is made.
     */
    override var presenter: DesignDetailsPresenter = DesignDetailsPresenter()
    /**
     * onCreate sets at most one of these two: projectInventory when its extra is present,
     * otherwise inventory.
     */
    private var inventory: Inventory? = null
    private var projectInventory: ProjectInventory? = null
    private var pos = 0
    /**
     * Stays empty until showDetails copies the id from whichever item is set; the add-comment
     * dialog and comment reloads both read it.
     */
    private var itemId: String = ""
    /**
     * Holds the like count from the last showComments call; each like tap steps it up or down by
     * one before it is shown.
     */
    private var likes = 0L

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Binding the language constants lets the layout take its fixed labels from LanguageConst.
        val dialogBind =
            DataBindingUtil.setContentView<DialogInventoryDetailsBinding>(
                this,
                R.layout.dialog_inventory_details,
            )
        dialogBind.lang = LanguageConst
        // The guard stops a second attach if the presenter already holds a view.
        if (!presenter.isViewAttached) {
            presenter.attachView(this)
        }
        if (intent != null) {
            // The caller must pass one of the two extras: if "projectInventory" is missing and
            // "inventory" is also missing, the non-null cast to Inventory throws.
            if (intent.getSerializableExtra("projectInventory") != null) {
                projectInventory = intent.getSerializableExtra("projectInventory") as ProjectInventory
            } else {
                inventory = intent.getSerializableExtra("inventory") as Inventory
            }
            pos = intent.getIntExtra("pos", 0)
            // The business owner is only fetched when a "createdBy" extra is given, and the result
            // goes to showBusinessDetails.
            if(intent.getStringExtra("createdBy") != null){
                presenter.loadBusinessDetails(this, intent.getStringExtra("createdBy")!!)
            }
            showDetails()
        }
    }

    /**
     * Fills views from the project item first, or else from the plain inventory item. The project
     * item holds only ids for category, subcategory and brand, so they are looked up in the
     * Constant tables. The inventory item carries its category and subcategory as objects. The
     * language is Arabic only when the "selectedLang" pref equals "arabic".
     */
    override fun showDetails() {
         if(projectInventory != null){
             itemId = projectInventory!!.itemId
             // Loading the comments also brings the like count, because showComments sets both the
             // list and the like label.
             presenter.loadComments(this, projectInventory!!.itemId, progressBar)
             if (Prefs.getString("selectedLang") != "arabic") {
                 // Only the English title goes through Config.capitalize; the Arabic title is
                 // shown as stored.
                 ToolbarHelper.setTransparentToolbar(this, Config.capitalize(projectInventory!!.itemName), true)
                // The description view is made visible only when the trimmed text is non-blank;
                // otherwise it keeps the visibility set by the layout.
                if(projectInventory!!.item_description.trim().isNotEmpty()){
                    inventoryDesc.visibility = View.VISIBLE
                    inventoryDesc.text = projectInventory!!.item_description.trim()
                }
             } else {
                 ToolbarHelper.setTransparentToolbar(this, projectInventory!!.itemNameAr, true)
                 if(projectInventory!!.item_description_ar.trim().isNotEmpty()){
                     inventoryDesc.visibility = View.VISIBLE
                     inventoryDesc.text = projectInventory!!.item_description_ar.trim()
                 }
             }
                // The first image becomes the blurred cover. The grid is shown only when there are
                // two or more images, and it receives the whole list, the first image included.
                if(projectInventory!!.itemImg.isNotEmpty()){
                    ImageLoadingHelper.loadImageWithBlurEffect(this, coverImage, projectInventory!!.itemImg[0])
                    if (projectInventory!!.itemImg.size > 1) {
                        showMoreImages(projectInventory!!.itemImg)
                    }
                }
             // The any() check skips the loop when the category id is not in the cached list.
             // Because the loop does not break, a duplicated id would set the text again and start
             // another subcategory load.
             if (projectInventory!!.itemCategory.isNotEmpty() && Constant.inventoryCategoryList.any { it._id == projectInventory!!.itemCategory }) {
                 for(i in 0 until Constant.inventoryCategoryList.size){
                     if (Constant.inventoryCategoryList[i]._id == projectInventory!!.itemCategory) {
                         inventoryCategory.visibility = View.VISIBLE
                         if (Prefs.getString("selectedLang") != "arabic") {
                             inventoryCategory.text = Constant.inventoryCategoryList[i].inventoryCategoryName
                         } else {
                             inventoryCategory.text = Constant.inventoryCategoryList[i].inventoryCategoryNameAr
                         }
                         if(projectInventory!!.itemSubcategory.isNotEmpty()){
                             // A subcategory id on the item triggers a load of that category's
                             // subcategories; the match is made later in showSubcategory.
                             presenter.loadSubcategory(this, Constant.inventoryCategoryList[i]._id)
                         }
                     }
                 }
             }

             /* like */
             if (UserInteractionHelper.isItemLiked(this, projectInventory!!.itemId)) {
                 // This only switches the icon to liked; an item that is not liked keeps the icon
                 // from the layout.
                 like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_liked, 0, 0, 0)
             }

             /* brand */
             if(projectInventory!!.itemBrand.isNotEmpty() && Constant.brands.isNotEmpty()){
                 // Only the first brand filter group is searched. The first value whose id matches
                 // wins, and its Arabic or English label is shown.
                 for(i in 0 until Constant.brands[0].filterValues.size){
                     if (Constant.brands[0].filterValues[i]._id == projectInventory!!.itemBrand) {
                         brand.visibility = View.VISIBLE
                         brand.text = if(Prefs.getString("selectedLang") == "arabic"){
                             Constant.brands[0].filterValues[i].valueAr
                         }else{
                             Constant.brands[0].filterValues[i].valueEn
                         }
                         break
                     }
                 }
             }

             /* cost */
             if(projectInventory!!.itemCost != null && projectInventory!!.itemCost!!.isNotEmpty()){
                 cost.visibility = View.VISIBLE
                 cost.text = projectInventory!!.itemCost
             }
        }
        else if(inventory != null){
                presenter.loadComments(this, inventory!!.itemId, progressBar)
                itemId = inventory!!.itemId
                if(inventory!!.itemImg.isNotEmpty()){
                    ImageLoadingHelper.loadImageWithBlurEffect(this, coverImage, inventory!!.itemImg[0])
                    if (inventory!!.itemImg.size > 1) {
                        showMoreImages(inventory!!.itemImg)
                    }
                }

                // This branch requires createdBy to be non-null; the business logo and name are
                // taken from it directly, not from the presenter.
                ImageLoadingHelper.loadRound(this, businessIcon, inventory!!.createdBy!!.logo)

                /* business details */
                if (Prefs.getString("selectedLang") != "arabic") {
                    businessName.text = inventory!!.createdBy!!.businessNameEnglish
                    ToolbarHelper.setTransparentToolbar(this, inventory!!.itemName, true)
                    if(inventory!!.itemDescription.trim().isNotEmpty()){
                        inventoryDesc.visibility = View.VISIBLE
                        inventoryDesc.text = inventory!!.itemDescription.trim()
                    }
                } else {
                    businessName.text = inventory!!.createdBy!!.businessNameArabic
                    ToolbarHelper.setTransparentToolbar(this, inventory!!.itemNameAr, true)
                    if(inventory!!.itemDescriptionAr.trim().isNotEmpty()){
                        inventoryDesc.visibility = View.VISIBLE
                        inventoryDesc.text = inventory!!.itemDescriptionAr.trim()
                    }
                }
                // The click opens the business screen with createdBy._id.
                businessName.setOnClickListener(this)

                /* category */
                if(inventory!!.itemCategory != null){
                    inventoryCategory.visibility = View.VISIBLE
                    if (Prefs.getString("selectedLang") != "arabic") {
                        inventoryCategory.text = inventory!!.itemCategory?.inventoryCategoryName
                        if(inventory!!.itemSubcategory != null){
                            inventorySubcategory.visibility = View.VISIBLE
                            inventorySubcategory.text = inventory!!.itemSubcategory?.inventorySubcategoryName
                        }
                    } else {
                        inventoryCategory.text = inventory!!.itemCategory?.inventoryCategoryNameAr
                        if(inventory!!.itemSubcategory != null){
                            inventorySubcategory.visibility = View.VISIBLE
                            inventorySubcategory.text = inventory!!.itemSubcategory?.inventorySubcategoryNameAr
                        }
                    }
                }

                /* likes */
                like.text = NumberFormatter.formatNumber(inventory!!.itemLikes)

                /* like */
                if (UserInteractionHelper.isItemLiked(this, inventory!!.itemId)) {
                    like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_liked, 0, 0, 0)
                }

                /* brand */
                if(inventory!!.itemBrand.isNotEmpty() && Constant.brands.isNotEmpty()){
                    for(i in 0 until Constant.brands[0].filterValues.size){
                        if (Constant.brands[0].filterValues[i]._id == inventory!!.itemBrand) {
                            brand.visibility = View.VISIBLE
                            brand.text = if(Prefs.getString("selectedLang") == "arabic"){
                                Constant.brands[0].filterValues[i].valueAr
                            }else{
                                Constant.brands[0].filterValues[i].valueEn
                            }
                            break
                        }
                    }
                }

                /* cost */
                if(inventory!!.itemCost != null && inventory!!.itemCost!!.isNotEmpty()){
                    cost.visibility = View.VISIBLE
                    cost.text = inventory!!.itemCost
                }
        }
        // These listeners are set after either branch, even when neither item was passed.
        like.setOnClickListener(this)
        addComment.setOnClickListener(this)
    }

    /**
     * Assumes a non-null view. Each branch checks its own preconditions before acting.
     */
    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.businessName -> {
                // For a plain inventory item the user id comes from the embedded createdBy object;
                // for a project item, createdBy is already the id string.
                if(inventory != null){
                    val intent = Intent(this, BusinessDetailsActivity::class.java)
                    intent.putExtra("user_oid",  inventory!!.createdBy!!._id)
                    startActivity(intent)
                }else if(projectInventory != null){
                    val intent = Intent(this, BusinessDetailsActivity::class.java)
                    intent.putExtra("user_oid", projectInventory!!.createdBy)
                    startActivity(intent)
                }
            }
            R.id.like -> {
                // A like needs connectivity, then a login, then a stored user with a non-empty
                // username, and each failed check shows its own prompt. For example, with likes at
                // 5 and the item not yet liked, a tap sends "Add", sets the liked icon and shows
                // 6.
                if (Config.checkInternetConnection(this)) {
                    if (Prefs.getBoolean("isLoggedIn")) {
                        // Local copy that shadows the field and is taken again from whichever item
                        // is set.
                        var itemId = ""
                        if (projectInventory != null) {
                            itemId = projectInventory!!.itemId
                        } else {
                            itemId = inventory!!.itemId
                        }
                        val userModel = CaldatecRoomDb.getAppDatabase(this).caldatecRoomDao().getUserDetails()
                        if (userModel.username.isNotEmpty()) {
                            if (UserInteractionHelper.isItemLiked(this, itemId)) {
                                like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0)
                                UserInteractionHelper.updateLikeCount(this, itemId, "like", "Remove")
                                // The count is adjusted locally from the last count the server
                                // gave, so labels such as "1.2k" stay right.
                                like.text = NumberFormatter.formatNumber(--likes)
                            } else {
                                like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_liked, 0, 0, 0)
                                UserInteractionHelper.updateLikeCount(this, itemId, "like", "Add")
                                like.text = NumberFormatter.formatNumber(++likes)
                            }
                        }else{
                            // An empty username counts as an unfinished profile; the snackbar
                            // action opens the profile editor.
                            CustomSnackbar.dynamicSnackbar(LanguageConst.COMPLETE_YOUR_PROFILE, this, LanguageConst.EDIT_PROFILE, View.OnClickListener { v ->
                                startActivity(Intent(this, UpdateProfileActivity::class.java))
                            })
                        }
                    }else{
                        // The login dialog uses the tag "authDialogFragment", so the back button
                        // can close it.
                        val loginDialogFragment = LoginDialogFragment().getInstance(true)
                        Config.showDialogFragment(this, loginDialogFragment, "authDialogFragment")
                    }
                }else{
                    showNoInternet()
                }
            }
            R.id.addComment -> {
                // Unlike a like, adding a comment does not check connectivity first; it only
                // checks the login and the username.
                if(Prefs.getBoolean("isLoggedIn")){
                    val userModel = CaldatecRoomDb.getAppDatabase(this).caldatecRoomDao().getUserDetails()
                    if (userModel.username.isNotEmpty()) {
                        // Opens the dialog for the item id taken in showDetails, under the tag
                        // that onBackPressed looks for.
                        val addCommentDialog =  AddCommentDialog.getInstance(itemId)
                        Config.showDialogFragment(this, addCommentDialog, "addCommentDialogFragment")
                    }else{
                        CustomSnackbar.dynamicSnackbar(LanguageConst.COMPLETE_YOUR_PROFILE, this, LanguageConst.EDIT_PROFILE, View.OnClickListener { v ->
                            startActivity(Intent(this, UpdateProfileActivity::class.java))
                        })
                    }
                }else{
                    val loginDialogFragment = LoginDialogFragment().getInstance(true)
                    Config.showDialogFragment(this, loginDialogFragment, "authDialogFragment")
                }
            }
        }
    }

    /**
     * Presenter callback for the "createdBy" extra. It fills the same views as the inventory
     * branch, with the same language rule, and sets the click listener, which the project branch
     * never sets itself.
     */
    override fun showBusinessDetails(business: UserModel) {
        ImageLoadingHelper.loadRound(this, businessIcon, business.logo)
        if (Prefs.getString("selectedLang") != "arabic") {
            businessName.text = business.businessNameEnglish
        } else {
            businessName.text = business.businessNameArabic
        }
        businessName.setOnClickListener(this)
    }

    /**
     * Shows the first subcategory whose id matches the item's and returns at once. For a project
     * item the id string is compared; for an inventory item its embedded subcategory must be
     * non-null, or the !! throws.
     */
    override fun showSubcategory(subcategory: List<InventorySubcategory>) {
         for (i in 0 until subcategory.size) {
             if(projectInventory != null){
                 if (subcategory[i]._id == projectInventory!!.itemSubcategory) {
                     inventorySubcategory.visibility = View.VISIBLE
                     inventorySubcategory.text = subcategory[i].inventorySubcategoryName
                     return
                 }
             }
            if(inventory != null){
                if (subcategory[i]._id == inventory!!.itemSubcategory!!._id) {
                    inventorySubcategory.visibility = View.VISIBLE
                    inventorySubcategory.text = subcategory[i].inventorySubcategoryName
                    return
                }
            }
         }
    }

    /**
     * The images are laid out in a grid of three columns.
     */
    override fun showMoreImages(images: List<String>) {
        moreImages.layoutManager = GridLayoutManager(this, 3)
        moreImages.adapter = MoreImageAdapter(images, this)

    }

    /**
     * The comment list is reversed before display, so the last entry the presenter returns is
     * shown first. Storing likesCount gives the like toggle its starting value.
     */
    override fun showComments(commentList: List<Comment>, itemId: String, likesCount: Long) {
        comments.layoutManager = LinearLayoutManager(this)
        comments.adapter = CommentAdapter(commentList.reversed(), this, itemId)
        likes = likesCount
        like.text = NumberFormatter.formatNumber(likes)
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means events are only received while
        // the screen is started; a sticky event posted in between is delivered on the next
        // registration.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, so the presenter reload and its view updates start from the UI
     * thread. Removing the sticky event also stops the next onStart from delivering it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCommentUpdated(event: CommentOpsEvent) {
        // Reload only when a pending sticky event was actually consumed
        val stickyEvent = EventBus.getDefault().removeStickyEvent(CommentOpsEvent::class.java)
        if (stickyEvent != null) {
            presenter.loadComments(this, itemId, progressBar)
        }
    }


    /**
     * Each press closes one open dialog, checked in this order: add comment, gallery, then login.
     * The activity finishes only when none of them is showing.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentByTag("addCommentDialogFragment") != null) {
            Config.dismissDialogFragment(this, "addCommentDialogFragment")
        } else if (supportFragmentManager.findFragmentByTag("galleryViewDialogFragment") != null) {
            Config.dismissDialogFragment(this, "galleryViewDialogFragment")
        } else if (supportFragmentManager.findFragmentByTag("authDialogFragment") != null) {
            Config.dismissDialogFragment(this, "authDialogFragment")
        } else {
            finish()
        }
    }

}
