/*
 * Shows a swipeable full-screen pager over a list of items, either ProjectInventory or Inventory
 * records, taken from the launching intent, from a shared feed list, or from a presenter lookup by
 * item id that later arrives through showSearchResult. The fields pos, itemId and id track the
 * page on screen and are read by the toolbar, the options menu and the bottom-bar handlers, so
 * showViewPager or onPageSelected must run before like, comment, save, share or tags act on the
 * right item. Every branch checks projectInventory before inventory. Bottom-bar actions are gated
 * on login and a non-empty username, and sticky EventBus events received while started either
 * reopen details or mark the item saved.
 */
package com.caldatec.app.ui.activities.fullScreenView

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import com.caldatec.app.R
import com.caldatec.app.customView.CustomSnackbar
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.databinding.ActivityFullScreenViewBinding
import com.caldatec.app.firebase.DynamicLinkCreator
import com.caldatec.app.helper.ToolbarHelper
import com.caldatec.app.helper.UserInteractionHelper
import com.caldatec.app.model.Inventory
import com.caldatec.app.model.ItemSaveEvent
import com.caldatec.app.model.ProjectInventory
import com.caldatec.app.model.ShowCommentEvent
import com.caldatec.app.mvp.BaseMvpActivity
import com.caldatec.app.ui.activities.designDetails.DesignDetailsActivity
import com.caldatec.app.ui.activities.updateProfile.UpdateProfileActivity
import com.caldatec.app.ui.dialogs.addComment.AddCommentDialog
import com.caldatec.app.ui.dialogs.login.LoginDialogFragment
import com.caldatec.app.ui.dialogs.mentionedUser.MentionedUserDialog
import com.caldatec.app.ui.dialogs.saveInventory.SaveInventoryDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FullScreenViewActivity : BaseMvpActivity<FullScreenViewContract.View, FullScreenViewPresenter>(),
    FullScreenViewContract.View, View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Created eagerly and attached in onCreate; the isViewAttached guard there keeps it from being
     * attached twice.
     */
    override var presenter: FullScreenViewPresenter = FullScreenViewPresenter()
    /**
     * Item identifier of the page on screen, used for like state, save state, comments and
     * sharing; it stays empty until a page is shown, so onResume before loading queries with an
     * empty id.
     */
    private var itemId = ""
    /**
     * Record id of the current page, passed to SaveInventoryDialog together with itemId.
     */
    private var id = ""
    /**
     * Index of the current page in whichever list is loaded; it starts from the intent's "pos"
     * extra and defaults to 0.
     */
    private var pos = 0
    /**
     * When true, Product pages hide the bottom bar and use the light toolbar, menu icons switch to
     * their dark variants, and the sticky comment event no longer opens details.
     */
    private var isModifyView = false
    private var projectInventory: List<ProjectInventory>? = null
    private var inventory: List<Inventory>? = null
    /**
     * Set only in onCreateOptionsMenu; toggleUserTag dereferences it with !!, so calls made before
     * the menu exists throw and are swallowed there.
     */
    private var menuList: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityFullScreenViewBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_full_screen_view)
        binding.lang = LanguageConst
        if (!presenter.isViewAttached) {
            presenter.attachView(this)
        }
        // Sources are tried in a fixed order: serialized project list, serialized inventory list,
        // the feedItems flag, then an item id lookup; only the first match is used, and with none
        // of them the pager stays without an adapter.
        if (intent != null) {
            pos = intent.getIntExtra("pos", 0)
            isModifyView = intent.getBooleanExtra("isModifyView", false)
            // Because of type erasure the cast to List only checks that the extra is a List;
            // element types are not checked until an element is read.
            if (intent.getSerializableExtra("projectInventory") != null) {
                projectInventory =
                    intent.getSerializableExtra("projectInventory") as List<ProjectInventory>
                showViewPager(pos, projectInventory, null)
            } else if (intent.getSerializableExtra("inventory") != null) {
                inventory = intent.getSerializableExtra("inventory") as List<Inventory>
                showViewPager(pos, null, inventory)
            } else if (intent.getBooleanExtra("feedItems", false)) {
                // Feed items come from the static list in Constant rather than from an intent
                // extra.
                inventory = Constant.feedItems
                showViewPager(pos, null, inventory)
            } else if (intent.getStringExtra("item_id") != null) {
                // No pager is built yet; it appears when showSearchResult receives a list, and
                // that always opens at page 0 whatever the pos extra was.
                presenter.loadInventoryById(this, intent.getStringExtra("item_id"))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is stored before inflating so toggleUserTag, called next, can find its items.
        this.menuList = menu
        menuInflater.inflate(R.menu.menu_inventory, menu)
        // Covers the case where showViewPager already ran before the menu existed, when
        // toggleUserTag failed on the null menu.
        toggleUserTag()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_share -> {
                // An empty itemImg, an out-of-range pos or a missing list all throw here, and the
                // user is asked to try again.
                try {
                    if (projectInventory != null) {
                        // Only the exact value "arabic" picks itemNameAr; any other stored
                        // language, or none, uses itemName.
                        val message = if (Prefs.getString("selectedLang") == "arabic") {
                            LanguageConst.CHECKOUT_THIS_CREATION + "\n" + projectInventory!![pos].itemNameAr
                        } else {
                            LanguageConst.CHECKOUT_THIS_CREATION + "\n" + projectInventory!![pos].itemName
                        }
                        // The item id and its first image are handed over with the
                        // "shareInventory" type and the localized message.
                        DynamicLinkCreator.generateDynamicLink(
                            projectInventory!![pos].itemId,
                            projectInventory!![pos].itemImg[0],
                            this@FullScreenViewActivity,
                            "shareInventory",
                            message
                        )
                    } else {
                        // Reached whenever projectInventory is null, so a null inventory throws at
                        // the !! and lands in the catch below.
                        val message = if (Prefs.getString("selectedLang") == "arabic") {
                            LanguageConst.CHECKOUT_THIS_CREATION + "\n" + inventory!![pos].itemNameAr
                        } else {
                            LanguageConst.CHECKOUT_THIS_CREATION + "\n" + inventory!![pos].itemName
                        }
                        DynamicLinkCreator.generateDynamicLink(
                            inventory!![pos].itemId,
                            inventory!![pos].itemImg[0],
                            this@FullScreenViewActivity,
                            "shareInventory",
                            message
                        )
                    }
                } catch (ex: Exception) {
                    CustomSnackbar.make(LanguageConst.TRY_AGAIN, this)
                    ex.printStackTrace()
                }
            }
            // Project items already hold mention ids, while Inventory items hold mention objects
            // whose _id values are collected first.
            R.id.menu_user_tags -> {
                if (projectInventory != null) {
                    MentionedUserDialog.getInstance(projectInventory!![pos].userMentions)
                        .show(supportFragmentManager, "")
                } else if (inventory != null) {
                    // For example, two mention objects become a list of their two _id strings in
                    // the same order; an empty list still opens the dialog, though the menu item
                    // is hidden in that case by toggleUserTag.
                    val itemMentions = ArrayList<String>()
                    for (i in 0 until inventory!![pos].itemMentions.size) {
                        itemMentions.add(inventory!![pos].itemMentions[i]._id)
                    }
                    MentionedUserDialog.getInstance(itemMentions)
                        .show(supportFragmentManager, "")
                }
            }
        }
        // Handled items still fall through to the superclass, so the returned value is whatever it
        // decides.
        return super.onOptionsItemSelected(item)
    }

    override fun showSearchResult(inventoryList: List<Inventory>) {
        // Only inventory is replaced; projectInventory is left as it was, and the pager reopens at
        // the first page.
        this.inventory = inventoryList
        showViewPager(0, null, inventory)
    }

    /**
     * Reads from the parameters, not the fields, so callers set the matching field first, as
     * onCreate and showSearchResult do, because later handlers use the fields. An empty list or a
     * pos outside its range throws here without a catch.
     */
    override fun showViewPager(
        pos: Int,
        projectInventory: List<ProjectInventory>?,
        inventory: List<Inventory>?
    ) {
        if (projectInventory != null) {
            itemId = projectInventory[pos].itemId
            id = projectInventory[pos].id
            var itemName = projectInventory[pos].itemName
            if (Prefs.getString("selectedLang") == "arabic") {
                itemName = projectInventory[pos].itemNameAr
            }
            modifyToolbar(
                pos,
                projectInventory[pos].itemType,
                itemName,
                projectInventory[pos].id
            )
            // A fresh adapter is built on every call, so a new list fully replaces the pages.
            findViewById<ViewPager>(R.id.fullScreenViewPager).adapter =
                FullScreenPagerAdapter(
                    supportFragmentManager,
                    projectInventory,
                    null,
                    isModifyView
                )
        } else if (inventory != null) {
            itemId = inventory[pos].itemId
            id = inventory[pos].id
            var itemName = inventory[pos].itemName
            if (Prefs.getString("selectedLang") == "arabic") {
                itemName = inventory[pos].itemNameAr
            }
            modifyToolbar(
                pos,
                inventory[pos].itemType,
                itemName,
                inventory[pos].id
            )
            findViewById<ViewPager>(R.id.fullScreenViewPager).adapter =
                FullScreenPagerAdapter(supportFragmentManager, null, inventory, isModifyView)
        }
        // The listener is registered only after currentItem is set, so this initial selection
        // never reaches onPageSelected; that is why itemId, id and the toolbar are set by hand
        // above.
        findViewById<ViewPager>(R.id.fullScreenViewPager).currentItem = pos
        findViewById<ViewPager>(R.id.fullScreenViewPager).addOnPageChangeListener(this)
        findViewById<AppCompatImageView>(R.id.like).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.comment).setOnClickListener(this)
        // performClick only reaches onClick if modifyToolbar attached the details listener, which
        // it skips for Product pages in modify view.
        if (intent.getBooleanExtra("showComments", false))
            findViewById<AppCompatTextView>(R.id.details).performClick()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * An out-of-range position is caught and logged, but pos is still moved to it. pos moves
     * first, because toggleUserTag, called from modifyToolbar, reads it.
     */
    override fun onPageSelected(position: Int) {
        pos = position
        if (projectInventory != null) {
            try {
                itemId = projectInventory!![position].itemId
                id = projectInventory!![position].id
                var itemName = projectInventory!![position].itemName
                if (Prefs.getString("selectedLang") == "arabic") {
                    itemName = projectInventory!![position].itemNameAr
                }
                modifyToolbar(
                    position,
                    projectInventory!![position].itemType,
                    itemName,
                    projectInventory!![position].itemId
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else if (inventory != null) {
            try {
                itemId = inventory!![position].itemId
                id = inventory!![position].id
                var itemName = inventory!![position].itemName
                if (Prefs.getString("selectedLang") == "arabic") {
                    itemName = inventory!![position].itemNameAr
                }
                modifyToolbar(
                    position,
                    inventory!![position].itemType,
                    itemName,
                    inventory!![position].itemId
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    /**
     * The pos and item_Id parameters are not read; like and save state come from the itemId field,
     * so callers must update that field before calling. For example, itemType "Product" with
     * isModifyView true hides the bar, while any other type, or any type when isModifyView is
     * false, shows it.
     */
    override fun modifyToolbar(pos: Int, itemType: String, title: String, item_Id: String) {
        if (itemType != "Product" || !isModifyView) {
            findViewById<LinearLayout>(R.id.bottomTools).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.details).setOnClickListener(this)
            // Differs from the other branch only in the first boolean flag and in the title.
            ToolbarHelper.setDynamicToolbar(this, Config.capitalize(title), false, true)
            // Black status bar pairs with the light icons chosen in toggleUserTag when not in
            // modify view.
            window.statusBarColor = ContextCompat.getColor(this, R.color.black)
            if (UserInteractionHelper.isItemLiked(this, itemId)) {
                findViewById<AppCompatImageView>(R.id.like).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_liked
                    )
                )
            } else {
                findViewById<AppCompatImageView>(R.id.like).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_like_white
                    )
                )
            }
            // Both branches attach the same listener and differ only in the label, so tapping an
            // already saved item still reaches onClick, which answers with the already-saved
            // message.
            if (UserInteractionHelper.isItemSaved(itemId)) {
                findViewById<AppCompatTextView>(R.id.save).text =
                    LanguageConst.SAVED
                findViewById<AppCompatTextView>(R.id.save).setOnClickListener(this)
            } else {
                findViewById<AppCompatTextView>(R.id.save).text =
                    LanguageConst.SAVE
                findViewById<AppCompatTextView>(R.id.save).setOnClickListener(this)
            }
            // Refreshes menu icons and tag visibility for the newly shown item.
            toggleUserTag()
        } else {
            // The details listener is not attached here, so a details view on a Product page in
            // modify view keeps whatever listener an earlier page gave it.
            findViewById<LinearLayout>(R.id.bottomTools).visibility = View.GONE
            ToolbarHelper.setDynamicToolbar(this, Config.capitalize(title), true, true)
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        }
    }

    /**
     * Picks dark menu icons in modify view and light ones otherwise, then shows the tags item only
     * when the current item has mentions. Any failure, such as no menu yet or pos outside the
     * list, is printed and leaves the remaining steps undone.
     */
    override fun toggleUserTag() {
        try {
            if (isModifyView) {
                menuList!!.findItem(R.id.menu_share).icon =
                    ContextCompat.getDrawable(this, R.drawable.ic_share)
                menuList!!.findItem(R.id.menu_user_tags).icon =
                    ContextCompat.getDrawable(this, R.drawable.ic_tag_dark)
            } else {
                menuList!!.findItem(R.id.menu_share).icon =
                    ContextCompat.getDrawable(this, R.drawable.ic_share_white)
                menuList!!.findItem(R.id.menu_user_tags).icon =
                    ContextCompat.getDrawable(this, R.drawable.ic_tag)
            }
            // Reads the pos field, so onPageSelected must move pos before this runs.
            if (projectInventory != null) {
                menuList!!.findItem(R.id.menu_user_tags)
                    .isVisible = projectInventory!![pos].userMentions.isNotEmpty()

            } else if (inventory != null) {
                menuList!!.findItem(R.id.menu_user_tags)
                    .isVisible = inventory!![pos].itemMentions.isNotEmpty()

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Uses the pager's currentItem rather than pos; both agree once page-change callbacks
            // have run.
            R.id.details -> {
                if (projectInventory != null) {
                    val intent = Intent(
                        this@FullScreenViewActivity,
                        DesignDetailsActivity::class.java
                    )
                    intent.putExtra(
                        "projectInventory",
                        projectInventory!![findViewById<ViewPager>(R.id.fullScreenViewPager).currentItem]
                    )
                    intent.putExtra(
                        "createdBy",
                        projectInventory!![findViewById<ViewPager>(R.id.fullScreenViewPager).currentItem].createdBy
                    )
                    // The page index travels along with the item so DesignDetailsActivity receives
                    // both.
                    intent.putExtra("pos", findViewById<ViewPager>(R.id.fullScreenViewPager).currentItem)
                    startActivity(intent)
                } else if (inventory != null) {
                    val intent = Intent(
                        this@FullScreenViewActivity,
                        DesignDetailsActivity::class.java
                    )
                    intent.putExtra(
                        "inventory",
                        inventory!![findViewById<ViewPager>(R.id.fullScreenViewPager).currentItem]
                    )
                    intent.putExtra("pos", findViewById<ViewPager>(R.id.fullScreenViewPager).currentItem)
                    startActivity(intent)
                }
            }
            R.id.comment -> {
                // Logged out opens the login dialog; logged in with a blank username offers an
                // edit-profile action; otherwise the comment dialog opens for the current itemId.
                if (Prefs.getBoolean("isLoggedIn")) {
                    val userDetails = CaldatecRoomDb.getAppDatabase(this).caldatecRoomDao().getUserDetails()
                    if (userDetails.username.isNotEmpty()) {
                        Config.showDialogFragment(
                            this@FullScreenViewActivity,
                            AddCommentDialog.getInstance(itemId),
                            "addCommentDialogFragment"
                        )
                    } else {
                        CustomSnackbar.dynamicSnackbar(
                            LanguageConst.COMPLETE_YOUR_PROFILE,
                            this@FullScreenViewActivity,
                            LanguageConst.EDIT_PROFILE,
                            View.OnClickListener {
                                startActivity(
                                    Intent(
                                        this@FullScreenViewActivity,
                                        UpdateProfileActivity::class.java
                                    )
                                )
                            }
                        )
                    }
                } else {
                    Config.showDialogFragment(
                        this@FullScreenViewActivity,
                        LoginDialogFragment().getInstance(true),
                        "authDialogFragment"
                    )
                }
            }
            R.id.like -> {
                // Connectivity is checked first, then login, then username; saving below has no
                // connectivity check.
                if (Config.checkInternetConnection(this)) {
                    if (Prefs.getBoolean("isLoggedIn")) {
                        val userDetails =
                            CaldatecRoomDb.getAppDatabase(this).caldatecRoomDao().getUserDetails()
                        if (userDetails.username.isNotEmpty()) {
                            // The icon is swapped first, then the count update is requested with
                            // "Remove" or "Add" according to the state before the tap.
                            if (UserInteractionHelper.isItemLiked(this, itemId)) {
                                findViewById<AppCompatImageView>(R.id.like).setImageDrawable(
                                    ContextCompat.getDrawable(
                                        this,
                                        R.drawable.ic_like_white
                                    )
                                )
                                UserInteractionHelper.updateLikeCount(
                                    this,
                                    itemId,
                                    "like",
                                    "Remove"
                                )
                            } else {
                                findViewById<AppCompatImageView>(R.id.like).setImageDrawable(
                                    ContextCompat.getDrawable(
                                        this,
                                        R.drawable.ic_liked
                                    )
                                )
                                UserInteractionHelper.updateLikeCount(this, itemId, "like", "Add")
                            }
                        } else {
                            CustomSnackbar.dynamicSnackbar(
                                LanguageConst.COMPLETE_YOUR_PROFILE,
                                this@FullScreenViewActivity,
                                LanguageConst.EDIT_PROFILE,
                                View.OnClickListener {
                                    startActivity(
                                        Intent(
                                            this@FullScreenViewActivity,
                                            UpdateProfileActivity::class.java
                                        )
                                    )
                                }
                            )
                        }

                    } else {
                        Config.showDialogFragment(
                            this@FullScreenViewActivity,
                            LoginDialogFragment().getInstance(true),
                            "authDialogFragment"
                        )
                    }
                } else {
                    showNoInternet()
                }
            }
            // An already saved item only shows a message; otherwise the save dialog receives both
            // id and itemId, and any exception from the checks is printed.
            R.id.save -> {
                if (Prefs.getBoolean("isLoggedIn")) {
                    try {
                        if (UserInteractionHelper.isItemSaved(itemId)) {
                            CustomSnackbar.make(
                                LanguageConst.ITEM_ALREADY_SAVED,
                                this@FullScreenViewActivity
                            )
                        } else {
                            Config.showDialogFragment(
                                this@FullScreenViewActivity,
                                SaveInventoryDialog.getInstance(
                                    id,
                                    itemId,
                                    null
                                ),
                                "saveInventoryDialogFragment"
                            )
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                } else {
                    Config.showDialogFragment(
                        this@FullScreenViewActivity,
                        LoginDialogFragment().getInstance(true),
                        "authDialogFragment"
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop; sticky events posted while stopped are
        // delivered on the next register.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Removing the sticky event makes it act once; the details view opens only when this call
     * actually removed it, show is true and the view is not in modify mode.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCommentUpdated(event: ShowCommentEvent) {
        val stickyEvent = EventBus.getDefault().removeStickyEvent(
            ShowCommentEvent::class.java
        )
        if (stickyEvent != null && event.show) {
            if (!isModifyView) {
                findViewById<AppCompatTextView>(R.id.details).performClick()
            }
        }
    }

    /**
     * Re-reads like state for itemId each time the activity returns to the foreground, so a change
     * made while it was hidden shows on the icon.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (UserInteractionHelper.isItemLiked(this, itemId)) {
                findViewById<AppCompatImageView>(R.id.like).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_liked
                    )
                )
            } else {
                findViewById<AppCompatImageView>(R.id.like).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_like_white
                    )
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The event's contents are not read, so any ItemSaveEvent marks the label of the page
     * currently on screen, and removing the sticky copy stops it from repeating.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onItemSaveEvent(event: ItemSaveEvent) {
        val stickyEvent =
            EventBus.getDefault().removeStickyEvent(ItemSaveEvent::class.java)
        if (stickyEvent != null) {
            findViewById<AppCompatTextView>(R.id.save).text =
                LanguageConst.SAVED
        }
    }

}
