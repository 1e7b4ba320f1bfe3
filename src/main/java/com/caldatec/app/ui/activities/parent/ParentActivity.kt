/*
 * Hosts the main screen: a four-page view pager driven by a bottom navigation bar. The adapter
 * setup, the tab handler and highlightItems share one page order: home, business, collections,
 * profile. onCreate sets the tab titles and pages, passes the activity to the link and
 * notification handlers, may show the first-run login dialog, attaches the tab listener and asks
 * the presenter for the FCM token. A back press closes an open dialog by tag, or returns to home,
 * or may prompt for a rating before exiting. EventBus events, received between onStart and onStop,
 * switch pages, start the highlight tour and show feedback.
 */
package com.caldatec.app.ui.activities.parent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.caldatec.app.R
import com.caldatec.app.customView.CustomSnackbar
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.firebase.DynamicLinkHandler
import com.caldatec.app.firebase.FirebaseAnalyticsHelper
import com.caldatec.app.firebase.NotificationHandler
import com.caldatec.app.model.AppRateEvent
import com.caldatec.app.model.ChangePageEvent
import com.caldatec.app.model.GpsEnableEvent
import com.caldatec.app.model.HighLightEvent
import com.caldatec.app.model.HomeClickEvent
import com.caldatec.app.mvp.BaseMvpActivity
import com.caldatec.app.ui.activities.parent.fragment.business.BusinessFragment
import com.caldatec.app.ui.activities.parent.fragment.collections.CollectionsFragment
import com.caldatec.app.ui.activities.parent.fragment.home.HomeFragment
import com.caldatec.app.ui.activities.parent.fragment.profile.ProfileFragment
import com.caldatec.app.ui.dialogs.login.LoginDialogFragment
import com.caldatec.app.ui.dialogs.rateapp.RateAppDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

import kotlinx.android.synthetic.main.activity_parent.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ParentActivity : BaseMvpActivity<ParentContract.View, ParentPresenter>(), ParentContract.View, BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * True while home is the last tab chosen from the bar, and true at start because the pager
     * opens on page 0. A home tap while it is still true posts a sticky HomeClickEvent, so only a
     * repeat tap on home sends the event.
     */
    private var isFeedVisible: Boolean = true
    /**
     * Set in showDefaultFragment, so highlightItems must not run before onCreate has built the
     * pages.
     */
    private lateinit var adapter: ViewPagerAdapter

    override var presenter: ParentPresenter = ParentPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent)

        showLangContent()
        showDefaultFragment()
        DynamicLinkHandler.handle(this)
        NotificationHandler.handle(this)
        showAuthDialog()
        // The listener is attached only after the adapter is set, because its handler moves
        // mainViewPager between pages.
        bottom_navigation.setOnNavigationItemSelectedListener(this)
        presenter.loadCurrentFcmToken()
    }

    override fun showLangContent() {
        bottom_navigation.menu.findItem(R.id.menu_home).title = LanguageConst.HOME
        bottom_navigation.menu.findItem(R.id.menu_business).title = LanguageConst.BUSINESSES
        bottom_navigation.menu.findItem(R.id.menu_collections).title = LanguageConst.COLLECTIONS
        bottom_navigation.menu.findItem(R.id.menu_profile).title = LanguageConst.PROFILE
    }

    override fun showDefaultFragment() {
        adapter = ViewPagerAdapter(supportFragmentManager)
        // Pages are added in the order the tab handler and highlightItems index them: 0 home, 1
        // business, 2 collections, 3 profile.
        adapter.addFragment(HomeFragment(), "homeFragment")
        adapter.addFragment(BusinessFragment.getInstance(null), "exploreFragment")
        adapter.addFragment(CollectionsFragment(), "collectionsFragment")
        adapter.addFragment(ProfileFragment(), "profileFragment")
        mainViewPager.adapter = adapter
        // A limit of 4 with four pages keeps every page's fragment alive while the user switches
        // tabs.
        mainViewPager.offscreenPageLimit = 4
    }

    override fun showAuthDialog() {
        // The key reads false until this block first runs. The login dialog therefore appears
        // once, on first launch, and then the flag is stored as true.
        if (!Prefs.getBoolean("isNewInstall", false)) {
            Config.showDialogFragment(this, LoginDialogFragment().getInstance(true), "authDialogFragment")
            Prefs.putBoolean("isNewInstall", true)
        }
    }

    override fun highlightItems() {
        if (!Prefs.getBoolean("homeScreenHighlighted")) {
            val act = this
            // The bar's first child is its menu view, whose children are the tab item views in
            // menu order. Index 1 is the business tab and index 2 the collections tab.
            val view = bottom_navigation.getChildAt(0) as BottomNavigationMenuView
            // Each highlight's click listener starts the next step: business tab, then collections
            // tab, then the home fragment's own highlight steps.
            Config.highlightView(act, view.getChildAt(1), LanguageConst.BUSINESSES, LanguageConst.FIND_BUSINESS, View.OnClickListener {
                val viewTwo = bottom_navigation.getChildAt(0) as BottomNavigationMenuView
                Config.highlightView(act, viewTwo.getChildAt(2), LanguageConst.COLLECTIONS, LanguageConst.COLLECTION_MSG, View.OnClickListener {
                    // The cast relies on page 0 being the HomeFragment added in
                    // showDefaultFragment.
                    val homeFragment = adapter.getFragment(0) as HomeFragment
                    homeFragment.highlightItems()
                })
            })
        }
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.menu_home -> {
                FirebaseAnalyticsHelper.logEvent(this, "Home", "Home", "Bottom Navigation")
                mainViewPager.currentItem = 0
                if (isFeedVisible)
                    EventBus.getDefault().postSticky(HomeClickEvent(true))

                isFeedVisible = true
                true
            }

            R.id.menu_business -> {
                FirebaseAnalyticsHelper.logEvent(this, "Business", "Business", "Bottom Navigation")
                // Leaving home clears the flag, so the next home tap only switches pages and posts
                // nothing.
                isFeedVisible = false
                mainViewPager.currentItem = 1
                true
            }

            R.id.menu_collections -> {
                FirebaseAnalyticsHelper.logEvent(this, "Collection", "Collection", "Bottom Navigation")
                isFeedVisible = false
                mainViewPager.currentItem = 2
                true
            }

            R.id.menu_profile -> {
                FirebaseAnalyticsHelper.logEvent(this, "Profile", "Profile", "Bottom Navigation")
                isFeedVisible = false
                mainViewPager.currentItem = 3
                true
            }

            else -> {
                // Returning false tells the bar not to show the unknown item as selected.
                false
            }
        }
    }

    override fun onBackPressed() {
        // Branches are tried top to bottom and only the first match runs. One back press closes at
        // most one dialog, and the pager and exit steps are reached only when none of the listed
        // dialogs is open.
        when {
            supportFragmentManager.findFragmentByTag("logoutDialogFragment") != null -> Config.dismissDialogFragment(this, "logoutDialogFragment")

            supportFragmentManager.findFragmentByTag("authDialogFragment") != null -> {
                // Closing the first-run login dialog before the tour has run posts HighLightEvent.
                // onHighlightEvent below turns that event into highlightItems.
                if (!Prefs.getBoolean("homeScreenHighlighted")) EventBus.getDefault().postSticky(HighLightEvent(true))
                Config.dismissDialogFragment(this, "authDialogFragment")
            }

            supportFragmentManager.findFragmentByTag("searchDialogFragment") != null -> Config.dismissDialogFragment(this, "searchDialogFragment")

            supportFragmentManager.findFragmentByTag("createCollectionDialogFragment") != null -> Config.dismissDialogFragment(this, "createCollectionDialogFragment")

            supportFragmentManager.findFragmentByTag("createProjectDialogFragment") != null -> Config.dismissDialogFragment(this, "createProjectDialogFragment")

            supportFragmentManager.findFragmentByTag("saveInventoryDialogFragment") != null -> Config.dismissDialogFragment(this, "saveInventoryDialogFragment")

            supportFragmentManager.findFragmentByTag("fullBlogDialogFragment") != null -> Config.dismissDialogFragment(this, "fullBlogDialogFragment")

            supportFragmentManager.findFragmentByTag("rateAppDialogFragment") != null -> {
                Config.dismissDialogFragment(this, "rateAppDialogFragment")
                // Dismissing the rating prompt, or the delete dialog below, puts checkForRateApp's
                // counter back to 0.
                Prefs.putInt("rateCount", 0)
            }

            supportFragmentManager.findFragmentByTag("deleteDialogFragment") != null -> {
                Config.dismissDialogFragment(this, "deleteDialogFragment")
                Prefs.putInt("rateCount", 0)
            }

            // From any other page, back returns to home and checks the home tab so the bar matches
            // the pager.
            mainViewPager.currentItem != 0 -> {
                mainViewPager.currentItem = 0
                bottom_navigation.menu.findItem(R.id.menu_home).isChecked = true
            }

            // Each back press at home that reaches this check advances the counter. After four
            // presses that closed the app, the fifth shows the rating dialog instead of exiting.
            presenter.checkForRateApp() -> {
                Config.showDialogFragment(this, RateAppDialog(), "rateAppDialogFragment")
            }

            else -> {
                // Closes this activity and every activity below it in the task.
                finishAffinity()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here also delivers any sticky AppRateEvent or HighLightEvent posted while
        // the activity was stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The flag is global, so it is cleared before the message is shown to make it appear only
        // once.
        if (Constant.isPasswordChanged) {
            Constant.isPasswordChanged = false
            showSnackbar(this, LanguageConst.PASSWORD_CHANGED)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The user accepted the request to turn on GPS
        if (resultCode == Activity.RESULT_OK && requestCode == Constant.GPS_PERMISSION_INT) {
            Constant.isGpsEnabled = true
            // GpsEnableEvent is posted only for a logged-in user whose stored profile has no
            // country yet.
            if (Prefs.getBoolean("isLoggedIn") && CaldatecRoomDb.getAppDatabase(this).caldatecRoomDao().getUserDetails().userCountry.isEmpty()) {
                EventBus.getDefault().postSticky(GpsEnableEvent(true))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangePageEvent) {
        // Moves to whatever page the event names, and marks the business tab as checked for any
        // pos.
        mainViewPager.currentItem = event.pos
        bottom_navigation.menu.findItem(R.id.menu_business).isChecked = true
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun oAppRateEvent(event: AppRateEvent) {
        // removeStickyEvent returns null if the event was already taken. The snackbar therefore
        // shows at most once per posted event, and only when the event reports a rating.
        if (EventBus.getDefault().removeStickyEvent(AppRateEvent::class.java) != null && event.isRated) {
            CustomSnackbar.dynamicSnackbar(LanguageConst.FEEDBACK_THANKS, this, LanguageConst.EMAIL, View.OnClickListener {
                Config.composeEmail(this, arrayOf("contact@support.example"), "app - query/استفسار")
            })
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onHighlightEvent(event: HighLightEvent) {
        // This uses the same consume-once check; an event with showNext false is cleared without
        // starting the tour.
        if (EventBus.getDefault().removeStickyEvent(HighLightEvent::class.java) != null && event.showNext) {
            highlightItems()
        }
    }
}
