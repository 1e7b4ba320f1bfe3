/*
 * Shows the detail page of one product, filled from one of two serialized argument shapes: a
 * ProjectInventory or an Inventory. When both are present, the ProjectInventory wins.
 * onViewCreated picks the shape and calls the matching show method. That method fills the views
 * directly and asks the presenter for comments, plus the subcategory list on the ProjectInventory
 * path and business details when a creator id is passed; the presenter answers through
 * showComments, showSubcategory and showBusinessDetails. itemId and inventoryId, set by the show
 * methods, are read later by onClick and by the two EventBus subscribers, which receive sticky
 * events only between onStart and onStop.
 */
package com.caldatec.app.ui.activities.fullScreenView.fragment.productView

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.caldatec.app.R
import com.caldatec.app.customView.CustomSnackbar
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.databinding.FragmentProductViewBinding
import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.helper.UserInteractionHelper
import com.caldatec.app.model.Comment
import com.caldatec.app.model.CommentOpsEvent
import com.caldatec.app.model.FragItemSaveEvent
import com.caldatec.app.model.Inventory
import com.caldatec.app.model.InventorySubcategory
import com.caldatec.app.model.ProjectInventory
import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpFragment
import com.caldatec.app.ui.activities.businessDetails.BusinessDetailsActivity
import com.caldatec.app.ui.activities.designDetails.MoreImageAdapter
import com.caldatec.app.ui.activities.inventory.CommentAdapter
import com.caldatec.app.ui.activities.updateProfile.UpdateProfileActivity
import com.caldatec.app.ui.dialogs.addComment.AddCommentDialog
import com.caldatec.app.ui.dialogs.login.LoginDialogFragment
import com.caldatec.app.ui.dialogs.saveInventory.SaveInventoryDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the View of ProductViewContract and as the one click listener for the like, addComment,
 * saveProduct and businessName views, with onClick dispatching on the clicked view's id.
 */
class ProductViewFragment : BaseMvpFragment<ProductViewContract.View, ProductViewPresenter>()
    , ProductViewContract.View
    , View.OnClickListener {

    // Set only when the arguments carry an Inventory and no ProjectInventory; onClick checks it
    // before projectInventory when opening the business page.
    private var inventory: Inventory? = null
    // Set when the arguments carry a ProjectInventory; showSubcategory dereferences it with !!, so
    // subcategory results are only expected on this path.
    private var projectInventory: ProjectInventory? = null
    override var presenter: ProductViewPresenter = ProductViewPresenter()
    // Filled by whichever show method runs; the like, save and comment actions and both event
    // handlers use it, so they always act on the item shown last.
    private var itemId: String = ""
    // Passed together with itemId to SaveInventoryDialog when the user saves the product.
    private var inventoryId: String = ""

    /*************************BUILT-IN FUNCTION START*********************/

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is used only to inflate the layout and set lang; every view afterwards is
        // looked up with findViewById on requireView(), so the show methods need the view to
        // exist.
        val binding: FragmentProductViewBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_product_view, container, false
        )
        // Gives the layout's binding expressions access to the localized texts held in
        // LanguageConst.
        binding.lang = LanguageConst
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, nothing is filled in and the like and addComment views get no
        // listener.
        if (arguments != null) {
            // The ProjectInventory key is checked first, so if getInstance received both objects,
            // the Inventory is never shown.
            if (arguments!!.getSerializable("projectInventory") != null) {
                projectInventory = arguments!!.getSerializable("projectInventory") as ProjectInventory
                showProjectInventoryDetails(projectInventory!!)
            } else if (arguments!!.getSerializable("inventory") != null) {
                inventory = arguments!!.getSerializable("inventory") as Inventory
                showInventoryDetails(inventory!!)
            }


            // The business details load is independent of which shape was shown. Its result,
            // through showBusinessDetails, replaces the icon and name that showInventoryDetails
            // may already have set.
            if (arguments!!.getString("createdBy") != null) {
                presenter.loadBusinessDetails(context!!, arguments!!.getString("createdBy")!!)
            }
            // Like and addComment listeners are attached for both shapes. The saveProduct and
            // businessName listeners are attached inside the show methods instead.
            requireView().findViewById<AppCompatTextView>(R.id.like).setOnClickListener(this)
            requireView().findViewById<RelativeLayout>(R.id.addComment).setOnClickListener(this)
        }
    }

    /*************************BUILT-IN FUNCTION END*********************/

    override fun showProjectInventoryDetails(inventory: ProjectInventory) {
        // Comments are loaded by itemId. The progress bar is handed to the presenter so it can
        // show loading state, and the list arrives later through showComments.
        presenter.loadComments(context!!, inventory.itemId, requireView().findViewById(R.id.progressBar))

        requireView().findViewById<RelativeLayout>(R.id.saveProduct).visibility = View.VISIBLE
        inventoryId = inventory.id
        itemId = inventory.itemId

        // On this path a saved item is painted with the done style and gets no click listener, so
        // tapping it does nothing. An unsaved item keeps the layout's default look and gets the
        // listener.
        if (UserInteractionHelper.isItemSaved(inventory.itemId)) {
            requireView().findViewById<AppCompatTextView>(R.id.saveTxt).text = LanguageConst.SAVED
            requireView().findViewById<AppCompatTextView>(R.id.saveTxt).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_done, 0, 0, 0)
            requireView().findViewById<AppCompatTextView>(R.id.saveTxt).setTextColor(ContextCompat.getColor(context!!, R.color.white))
            requireView().findViewById<RelativeLayout>(R.id.saveProduct).background = ContextCompat.getDrawable(context!!, R.drawable.bg_btn_primary)
        } else
            requireView().findViewById<RelativeLayout>(R.id.saveProduct).setOnClickListener(this)

        // The first image becomes the cover. The grid of extra images is built only when there are
        // at least two, and it receives the whole list, cover included.
        if (inventory.itemImg.isNotEmpty()) {
            ImageLoadingHelper.loadCoverImage(
                context!!,
                requireView().findViewById(R.id.coverImage),
                inventory.itemImg[0]
            )
            if (inventory.itemImg.size > 1) {
                showMoreImages(inventory.itemImg)
            }
        }

        // The description view stays hidden, as the layout leaves it, when the text is empty.
        if (inventory.item_description.length > 0) {
            this.requireView().findViewById<AppCompatTextView>(R.id.inventoryDesc).visibility = View.VISIBLE
            this.requireView().findViewById<AppCompatTextView>(R.id.inventoryDesc).text = inventory.item_description
        }

        // The category name comes from the cached Constant.inventoryCategoryList, matched by _id,
        // and the view stays hidden when no entry matches. The loop has no break, so every
        // matching entry rewrites the name and starts its own subcategory load.
        if (inventory.itemCategory.length > 0 && Constant.inventoryCategoryList.any { it._id == inventory.itemCategory }) {
            for (l in Constant.inventoryCategoryList.indices) {
                if (Constant.inventoryCategoryList[l]._id == inventory.itemCategory) {

                    this.requireView().findViewById<AppCompatTextView>(R.id.inventoryCategory).visibility = View.VISIBLE
                    this.requireView().findViewById<AppCompatTextView>(R.id.inventoryCategory).text =
                        Constant.inventoryCategoryList[l].inventoryCategoryName

                    if (inventory.itemSubcategory.length > 0) {
                        // The subcategory list loads asynchronously. showSubcategory then writes
                        // the matching subcategory name into the inventorySubcategory view.
                        presenter.loadSubcategory(context!!, Constant.inventoryCategoryList[l]._id)
                    }
                }
            }
        }

        // The count comes from the item itself. Only the liked icon is set here; an item the user
        // has not liked keeps the layout's default icon.
        this.requireView().findViewById<AppCompatTextView>(R.id.like).text = inventory.itemLikes.toString()
        if (UserInteractionHelper.isItemLiked(context!!, inventory.itemId))
            this.requireView().findViewById<AppCompatTextView>(R.id.like).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_liked, 0, 0, 0)

        // Only the first element of Constant.brands is searched, as the list of brand values. Its
        // entries are matched by _id, and the loop stops at the first match; with no match the
        // brand view stays hidden.
        if (inventory.itemBrand.length > 0 && Constant.brands.isNotEmpty())
            for (l in Constant.brands[0].filterValues.indices) {
                if (Constant.brands[0].filterValues[l]._id == inventory.itemBrand) {
                    this.requireView().findViewById<AppCompatTextView>(R.id.brand).visibility =
                        View.VISIBLE

                    // Arabic is used only when the stored language is exactly "arabic"; any other
                    // value, including an unset one, falls back to English.
                    this.requireView().findViewById<AppCompatTextView>(R.id.brand).text =
                        if (Prefs.getString("selectedLang") == "arabic") Constant.brands[0].filterValues[l].valueAr else (Constant.brands[0].filterValues[l].valueEn)
                    break
                }
            }

        // The cost string is shown as stored, with no formatting.
        if (inventory.itemCost.length > 0) {
            this.requireView().findViewById<AppCompatTextView>(R.id.cost).visibility = View.VISIBLE
            this.requireView().findViewById<AppCompatTextView>(R.id.cost).text = inventory.itemCost
        }

    }

    // This path needs createdBy and its business name and description fields in the chosen
    // language to be non-null; each !! throws if one is missing. Unlike the ProjectInventory path,
    // category and subcategory arrive as embedded objects, so no lookup or subcategory load is
    // needed.
    override fun showInventoryDetails(inventory: Inventory) {

        ImageLoadingHelper.loadRound(
            context!!,
            this.requireView().findViewById(R.id.businessIcon),
            inventory.createdBy!!.logo
        )

        // The stored language picks both the business name and the description field. The
        // description is shown untrimmed, even though its emptiness is tested on the trimmed text.
        if (Prefs.getString("selectedLang") == "arabic") {
            this.requireView().findViewById<AppCompatTextView>(R.id.businessName).text = inventory.createdBy!!.businessNameArabic!!.trim()
            if (inventory.itemDescriptionAr!!.trim().length > 0) {
                this.requireView().findViewById<AppCompatTextView>(R.id.inventoryDesc).visibility = View.VISIBLE
                this.requireView().findViewById<AppCompatTextView>(R.id.inventoryDesc).text = inventory.itemDescriptionAr
            }
        } else {
            this.requireView().findViewById<AppCompatTextView>(R.id.businessName).text = inventory.createdBy!!.businessNameEnglish!!.trim()
            if (inventory.itemDescription!!.trim().length > 0) {
                this.requireView().findViewById<AppCompatTextView>(R.id.inventoryDesc).visibility = View.VISIBLE
                this.requireView().findViewById<AppCompatTextView>(R.id.inventoryDesc).text = inventory.itemDescription
            }
        }

        // Makes the business name open BusinessDetailsActivity using createdBy._id; see the
        // businessName branch of onClick.
        this.requireView().findViewById<AppCompatTextView>(R.id.businessName).setOnClickListener(this)

        presenter.loadComments(context!!, inventory.itemId, this.requireView().findViewById(R.id.progressBar))

        this.requireView().findViewById<RelativeLayout>(R.id.saveProduct).visibility = View.VISIBLE
        inventoryId = inventory.id
        itemId = inventory.itemId

        // Both save states are painted explicitly here and the listener is always attached.
        // Tapping an already saved item therefore reaches onClick, which shows ITEM_ALREADY_SAVED
        // instead of opening the dialog.
        if (UserInteractionHelper.isItemSaved(inventory.itemId)) {
            this.requireView().findViewById<AppCompatTextView>(R.id.saveTxt).text = LanguageConst.SAVED
            this.requireView().findViewById<AppCompatTextView>(R.id.saveTxt).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_done, 0, 0, 0)
            this.requireView().findViewById<AppCompatTextView>(R.id.saveTxt).setTextColor(ContextCompat.getColor(context!!, R.color.white))
            this.requireView().findViewById<RelativeLayout>(R.id.saveProduct).background = ContextCompat.getDrawable(context!!, R.drawable.bg_btn_primary)
        } else {
            this.requireView().findViewById<AppCompatTextView>(R.id.saveTxt).text = LanguageConst.SAVE
            this.requireView().findViewById<AppCompatTextView>(R.id.saveTxt).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_primary, 0, 0, 0)
            this.requireView().findViewById<AppCompatTextView>(R.id.saveTxt).setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
            this.requireView().findViewById<RelativeLayout>(R.id.saveProduct).background = ContextCompat.getDrawable(context!!, R.drawable.bg_rectangle_primary)
        }
        this.requireView().findViewById<RelativeLayout>(R.id.saveProduct).setOnClickListener(this)

        // Same cover and grid rule as the ProjectInventory path: the first image is the cover, and
        // the grid appears only with two or more images.
        if (inventory.itemImg.isNotEmpty()) {
            ImageLoadingHelper.loadCoverImage(
                context!!,
                this.requireView().findViewById(R.id.coverImage),
                inventory.itemImg[0]
            )
            if (inventory.itemImg.size > 1) {
                showMoreImages(inventory.itemImg)
            }
        }

        // Visibility depends on the English category name being non-empty, even when the Arabic
        // name is the one displayed.
        if (inventory.itemCategory != null) {
            if (inventory.itemCategory!!.inventoryCategoryName.isNotEmpty()) {
                this.requireView().findViewById<AppCompatTextView>(R.id.inventoryCategory).visibility = View.VISIBLE
                if (Prefs.getString("selectedLang") == "arabic")
                    this.requireView().findViewById<AppCompatTextView>(R.id.inventoryCategory).text = inventory.itemCategory!!.inventoryCategoryNameAr
                else
                    this.requireView().findViewById<AppCompatTextView>(R.id.inventoryCategory).text = inventory.itemCategory!!.inventoryCategoryName
            }
        }

        // Same rule as the category: the English subcategory name decides visibility, and the
        // language decides which text is shown.
        if (inventory.itemSubcategory != null) {
            if (inventory.itemSubcategory!!.inventorySubcategoryName.isNotEmpty()) {
                this.requireView().findViewById<AppCompatTextView>(R.id.inventorySubcategory).visibility = View.VISIBLE
                if (Prefs.getString("selectedLang") == "arabic")
                    this.requireView().findViewById<AppCompatTextView>(R.id.inventorySubcategory).text = inventory.itemSubcategory!!.inventorySubcategoryNameAr
                else
                    this.requireView().findViewById<AppCompatTextView>(R.id.inventorySubcategory).text = inventory.itemSubcategory!!.inventorySubcategoryName
            }
        }

        this.requireView().findViewById<AppCompatTextView>(R.id.like).text = inventory.itemLikes.toString()
        if (UserInteractionHelper.isItemLiked(context!!, inventory.itemId))
            this.requireView().findViewById<AppCompatTextView>(R.id.like).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_liked, 0, 0, 0)

        // The brand lookup is identical to the ProjectInventory path: the first Constant.brands
        // entry, matched by _id, stopping at the first hit.
        if (inventory.itemBrand.length > 0 && Constant.brands.isNotEmpty())
            for (l in Constant.brands[0].filterValues.indices) {
                if (Constant.brands[0].filterValues[l]._id == inventory.itemBrand) {
                    this.requireView().findViewById<AppCompatTextView>(R.id.brand).visibility = View.VISIBLE

                    this.requireView().findViewById<AppCompatTextView>(R.id.brand).text =
                        if (Prefs.getString("selectedLang") == "arabic") Constant.brands[0].filterValues[l].valueAr else Constant.brands[0].filterValues[l].valueEn
                    break
                }
            }

        // itemCost is nullable here, so the null-or-empty test guards the !! that follows.
        if (!inventory.itemCost.isNullOrEmpty() && inventory.itemCost!!.isNotEmpty()) {
            this.requireView().findViewById<AppCompatTextView>(R.id.cost).visibility = View.VISIBLE
            this.requireView().findViewById<AppCompatTextView>(R.id.cost).text = inventory.itemCost
        }


    }

    // Called when a createdBy id was passed in the arguments. The English business name is always
    // shown, regardless of the stored language, and the name is made clickable here too.
    override fun showBusinessDetails(business: UserModel) {
        ImageLoadingHelper.loadRound(
            context!!,
            this.requireView().findViewById(R.id.businessIcon),
            business.logo
        )
        this.requireView().findViewById<AppCompatTextView>(R.id.businessName).text = business.businessNameEnglish
        this.requireView().findViewById<AppCompatTextView>(R.id.businessName).setOnClickListener(this)
    }

    // The list is reversed before display, so the presenter's last comment appears at the top. A
    // new layout manager and adapter are installed on every call, so each reload replaces the
    // whole list.
    override fun showComments(commentsList: List<Comment>, itemId: String) {
        this.requireView().findViewById<RecyclerView>(R.id.comments).layoutManager = LinearLayoutManager(context!!)

        this.requireView().findViewById<RecyclerView>(R.id.comments).adapter = CommentAdapter(commentsList.reversed(), activity!!, itemId)

    }

    // Lays the images out three per row; the adapter gets the host activity, not the fragment.
    override fun showMoreImages(images: List<String>) {
        this.requireView().findViewById<RecyclerView>(R.id.moreImages).layoutManager = GridLayoutManager(context!!, 3)

        this.requireView().findViewById<RecyclerView>(R.id.moreImages).adapter = MoreImageAdapter(images, activity!!)

    }

    // Reached only on the ProjectInventory path. Subcategories are matched by _id against
    // projectInventory.itemSubcategory, and with no break, the last match sets the text. The
    // English name is always used.
    override fun showSubcategory(subcategory: List<InventorySubcategory>) {
        for (k in subcategory.indices) {
            if (subcategory[k]._id == projectInventory!!.itemSubcategory) {
                this.requireView().findViewById<AppCompatTextView>(R.id.inventorySubcategory).visibility =
                    View.VISIBLE

                this.requireView().findViewById<AppCompatTextView>(R.id.inventorySubcategory).text = subcategory[k].inventorySubcategoryName
            }
        }
    }

    /*************************CLICK EVENT START*********************/

    override fun onClick(v: View) {
        // Each branch checks preconditions in order (network for like, then login, then a
        // non-empty profile username) before acting. Failing login opens the login dialog, and a
        // missing username shows a snackbar whose action opens UpdateProfileActivity.
        when (v.id) {
            R.id.addComment -> {
                if (Prefs.getBoolean("isLoggedIn")) {
                    // Commenting needs a stored user with a non-empty username, read from the Room
                    // database; the dialog is given the current itemId.
                    if (CaldatecRoomDb.getAppDatabase(activity).caldatecRoomDao().getUserDetails().username.isNotEmpty())
                        Config.showDialogFragment(
                            activity!!,
                            AddCommentDialog.getInstance(this.itemId),
                            "addCommentDialogFragment"
                        )
                    else
                        CustomSnackbar.dynamicSnackbar(
                            LanguageConst.COMPLETE_YOUR_PROFILE,
                            activity!!,
                            LanguageConst.EDIT_PROFILE,
                            object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    activity!!.startActivity(
                                        Intent(
                                            activity!!,
                                            UpdateProfileActivity::class.java
                                        )
                                    )
                                }
                            })
                } else
                    Config.showDialogFragment(
                        activity!!,
                        LoginDialogFragment().getInstance(true),
                        "authDialogFragment"
                    )
            }
            // An Inventory carries the creator as an object, so its _id is sent, while a
            // ProjectInventory's createdBy is already the id string. Both go under the "user_oid"
            // extra.
            R.id.businessName -> {
                if (inventory != null) {
                    val intent = Intent(activity!!, BusinessDetailsActivity::class.java)
                    intent.putExtra("user_oid", inventory!!.createdBy!!._id)
                    activity!!.startActivity(intent)
                } else if (projectInventory != null) {
                    val intent = Intent(activity!!, BusinessDetailsActivity::class.java)
                    intent.putExtra("user_oid", projectInventory!!.createdBy)
                    activity!!.startActivity(intent)
                }
            }
            // Liking needs a network connection. Without one, showNoInternet runs and neither
            // login nor profile is checked.
            R.id.like -> if (Config.checkInternetConnection(context!!))
                if (Prefs.getBoolean("isLoggedIn")) {
                    try {
                        if (CaldatecRoomDb.getAppDatabase(activity).caldatecRoomDao().getUserDetails().username.isNotEmpty()) {
                            // The liked state is read before updateLikeCount changes it, and this
                            // read decides whether to remove or add. The displayed count is
                            // updated locally by parsing the view's current text: for example,
                            // "12" becomes "11" on unlike or "13" on like. If the text is not a
                            // number, toInt throws and the catch below swallows it after the icon
                            // has already changed.
                            if (UserInteractionHelper.isItemLiked(context!!, itemId)) {
                                requireView().findViewById<AppCompatTextView>(R.id.like).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0)
                                UserInteractionHelper.updateLikeCount(activity!!, itemId, "like", "Remove")

                                this.requireView().findViewById<AppCompatTextView>(R.id.like).text =
                                    (this.requireView().findViewById<AppCompatTextView>(R.id.like).text.toString()
                                        .toInt() - 1).toString()
                            } else {
                                this.requireView().findViewById<AppCompatTextView>(R.id.like).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_liked, 0, 0, 0)
                                UserInteractionHelper.updateLikeCount(activity!!, itemId, "like", "Add")

                                this.requireView().findViewById<AppCompatTextView>(R.id.like).text =
                                    (this.requireView().findViewById<AppCompatTextView>(R.id.like).text.toString()
                                        .toInt() + 1).toString()
                            }
                        } else
                            CustomSnackbar.dynamicSnackbar(
                                LanguageConst.COMPLETE_YOUR_PROFILE,
                                activity!!,
                                LanguageConst.EDIT_PROFILE,
                                object : View.OnClickListener {
                                    override fun onClick(v: View) {
                                        activity!!.startActivity(
                                            Intent(
                                                activity!!,
                                                UpdateProfileActivity::class.java
                                            )
                                        )
                                    }
                                })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else
                    Config.showDialogFragment(
                        activity!!,
                        LoginDialogFragment().getInstance(true),
                        "authDialogFragment"
                    )
            else showNoInternet()
            // Saving needs login but, unlike like and comment, no network check and no profile
            // username check.
            R.id.saveProduct ->
                if (Prefs.getBoolean("isLoggedIn"))
                    try {
                        // An item already saved gets only a snackbar. Otherwise
                        // SaveInventoryDialog opens with inventoryId, itemId and null as its third
                        // argument.
                        if (UserInteractionHelper.isItemSaved(itemId)) {
                            CustomSnackbar.make(LanguageConst.ITEM_ALREADY_SAVED, activity!!)
                        } else {
                            Config.showDialogFragment(
                                activity!!,
                                SaveInventoryDialog.getInstance(
                                    inventoryId,
                                    itemId,
                                    null
                                ),
                                "saveInventoryDialogFragment"
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                else
                    Config.showDialogFragment(
                        activity!!,
                        LoginDialogFragment().getInstance(true),
                        "authDialogFragment"
                    )
        }
    }

    /*************************CLICK EVENT END*********************/

    /*************************OTHER FUNCTION START*********************/

    fun getInstance(projectInventory: ProjectInventory?, inventory: Inventory?, createBy: String?): ProductViewFragment {
        // Although named like a factory, this is an instance method that builds and returns a new
        // fragment; it does not configure the receiver. The bundle keys must match the ones read
        // in onViewCreated, and null arguments are stored as null, so those branches are skipped.
        val productViewFragment = ProductViewFragment()
        val bundle = Bundle()
        bundle.putSerializable("projectInventory", projectInventory)
        bundle.putSerializable("inventory", inventory)
        bundle.putString("createdBy", createBy)
        productViewFragment.arguments = bundle
        return productViewFragment
    }

    /*************************OTHER FUNCTION END*********************/

    override fun onStart() {
        super.onStart()
        // Registration spans onStart to onStop. Because both subscribers are sticky, an event
        // posted while the fragment is stopped is delivered when it registers again.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onCommentUpdated(event: CommentOpsEvent) {
        // Removing the sticky event first means it is handled once: the reload runs only if this
        // call removed the event, and the event is not delivered again on the next onStart.
        if (EventBus.getDefault().removeStickyEvent(CommentOpsEvent::class.java) != null) {
            presenter.loadComments(context!!, itemId, requireView().findViewById(R.id.progressBar))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onItemSaveEvent(event: FragItemSaveEvent) {
        if (EventBus.getDefault().removeStickyEvent(FragItemSaveEvent::class.java) != null) {
            // This only ever repaints the button into the saved style, matching the saved branch
            // of the show methods. It never reverts to the unsaved look and does not touch the
            // click listener.
            if (UserInteractionHelper.isItemSaved(itemId)) {
                requireView().findViewById<AppCompatTextView>(R.id.saveTxt).text = LanguageConst.SAVED
                requireView().findViewById<AppCompatTextView>(R.id.saveTxt).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_done, 0, 0, 0)
                requireView().findViewById<AppCompatTextView>(R.id.saveTxt).setTextColor(ContextCompat.getColor(context!!, R.color.white))
                requireView().findViewById<RelativeLayout>(R.id.saveProduct).background = ContextCompat.getDrawable(context!!, R.drawable.bg_btn_primary)
            }
        }
    }

}
