/*
 * Shows the signed-in user's profile screen, either as a business account with a grid of projects
 * or as a general user, using user details read from the local Room database. ProfilePresenter is
 * attached in onViewCreated and asked to load inventory categories and check the auth state. The
 * fragment implements the view callbacks: showLoginScreen, showDetails, showProjects and the two
 * highlight walkthroughs. Sticky EventBus events are received only between onStart and onStop, and
 * each one triggers a reload or a message. setMenuVisibility reacts to the shared Constant flags
 * and to the Prefs flags "profileHighlighted" and "businessOptionsHighlighted", which make each
 * walkthrough run once.
 */
package com.caldatec.app.ui.activities.parent.fragment.profile

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.caldatec.app.R
import com.caldatec.app.customView.CustomSnackbar
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.databinding.FragmentProfileBinding
import com.caldatec.app.firebase.FirebaseAnalyticsHelper
import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.helper.ToolbarHelper
import com.caldatec.app.model.AuthEvent
import com.caldatec.app.model.ImageUploadingEvent
import com.caldatec.app.model.InventoryOpsEvent
import com.caldatec.app.model.ProfileUpdateEvent
import com.caldatec.app.model.Project
import com.caldatec.app.model.ProjectOpsEvent
import com.caldatec.app.mvp.BaseMvpFragment
import com.caldatec.app.ui.activities.businessDetails.BusinessDetailsActivity
import com.caldatec.app.ui.activities.parent.ParentActivity
import com.caldatec.app.ui.activities.settings.SettingsActivity
import com.caldatec.app.ui.activities.updateProfile.UpdateProfileActivity
import com.caldatec.app.ui.dialogs.login.LoginDialogFragment
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also acts as the click listener for the businessAccount badge and the createBusinessAcc row,
 * both wired up in showDetails.
 */
class ProfileFragment : BaseMvpFragment<ProfileContract.View, ProfilePresenter>(), ProfileContract.View,
    View.OnClickListener {


    /**
     * Created in init, so it exists before onViewCreated attaches this view to it.
     */
    override lateinit var presenter: ProfilePresenter
    /**
     * Set in onViewCreated and used by highLightView to find the menu_edit item. Reading it before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View

    init {
        presenter = ProfilePresenter()
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true)
        val binding: FragmentProfileBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        // Gives the layout access to LanguageConst so it can bind its texts directly.
        binding.lang = LanguageConst
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarHelper.setToolbarInFragment(activity as ParentActivity, "")
        // The guard stops a second attach when the view is recreated while the presenter is still
        // attached.
        if (!presenter.isViewAttached)
            presenter.attachView(this)
        rootView = view
        presenter.loadInventoryCategories(context!!)
        // The version is a fixed suffix after the app name string, giving "<app_name> v1.2.0".
        requireView().findViewById<AppCompatTextView>(R.id.appVersion).text = "${context!!.resources.getString(R.string.app_name)} v1.2.0"
        presenter.checkAuthState()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile, menu)
    }

    /**
     * Returns true only for the two handled items, so the host can still handle any other item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.menu_setting -> {
                startActivity(Intent(activity!!, SettingsActivity::class.java))
                FirebaseAnalyticsHelper.logEvent(activity!!, "Settings", "Settings","Profile");
                return true
            }
            R.id.menu_edit -> {
                activity!!.startActivity(Intent(activity!!, UpdateProfileActivity::class.java))
                FirebaseAnalyticsHelper.logEvent(activity!!, "Edit_Profile", "Edit_Profile","Profile");
                return true
            }
            else -> return false
        }
    }

    override fun showLoginScreen() {
        // Opens login only when the "isLoggedIn" pref is false. The dialog goes into loginFrame as
        // a child fragment tagged "authDialogFragment", the tag showDetails and onAuthChangeEvent
        // use to dismiss it. Because it is on the back stack, Back pops it.
        if (!Prefs.getBoolean("isLoggedIn")) {
            val dialogFragment = LoginDialogFragment().getInstance(false)
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            fragmentTransaction.replace(R.id.loginFrame, dialogFragment, "authDialogFragment").addToBackStack(null).commit()
        }
    }

    override fun showDetails() {
        // A login dialog that is still open is dismissed before the profile is filled in.
        if(childFragmentManager.findFragmentByTag("authDialogFragment") != null) {
            val fragment = childFragmentManager.findFragmentByTag("authDialogFragment") as DialogFragment
            fragment.dismiss()
        }

        // The user row is read synchronously on the calling thread, which is the main thread when
        // called from the event handlers.
        val userData = CaldatecRoomDb.getAppDatabase(context!!).caldatecRoomDao().getUserDetails()
        requireView().findViewById<AppCompatTextView>(R.id.username).text = userData.username
        userData?.run {
            try {
                // Only the exact string "Business" selects the business layout. Any other
                // userType, including an empty one, gets the general-user layout.
                if (userType == "Business") {
                    requireView().findViewById<LinearLayout>(R.id.generalUser).visibility = View.GONE
                    presenter.loadProjects(context!!)
                    // With "arabic" selected, the Arabic business name is used unless it is empty,
                    // in which case it falls back to English. Every other language shows the
                    // English name.
                    when (Prefs.getString("selectedLang")) {
                        "arabic" -> {
                            if(businessNameArabic.isNotEmpty()) {
                                requireView().findViewById<AppCompatTextView>(R.id.publicName).text = businessNameArabic
                            } else
                                requireView().findViewById<AppCompatTextView>(R.id.publicName).text = businessNameEnglish


                        }
                        else -> {
                            requireView().findViewById<AppCompatTextView>(R.id.publicName).text = businessNameEnglish
                        }
                    }

                    requireView().findViewById<AppCompatImageView>(R.id.businessAccount).visibility = View.VISIBLE
                    requireView().findViewById<AppCompatImageView>(R.id.businessAccount).setOnClickListener(this@ProfileFragment)
                    // Builds the grid at once from the current Constant.projectList, separately
                    // from the loadProjects request above.
                    showProjects()
                    ImageLoadingHelper.loadRound(context!!, requireView().findViewById(R.id.userDp), logo)
                } else {
                    requireView().findViewById<AppCompatImageView>(R.id.businessAccount).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.generalUser).visibility = View.VISIBLE
                    ImageLoadingHelper.loadRound(context!!, requireView().findViewById(R.id.userDp), userDp)
                    requireView().findViewById<AppCompatTextView>(R.id.publicName).text = userPublicName
                    requireView().findViewById<RecyclerView>(R.id.projectItems).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.createBusinessAcc).setOnClickListener(this@ProfileFragment)
                }
                // The cover image loads for both account types. Any exception in this block is
                // only printed, which can leave the remaining views unfilled.
                ImageLoadingHelper.loadImageWithBlurEffect(context!!, requireView().findViewById(R.id.coverImage), coverImage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showProjects() {
        // Copies the shared list so inserting at index 0 leaves Constant.projectList unchanged.
        // For example, 3 projects become 4 items, with an empty Project first, in a 2-column grid.
        val projectList = arrayListOf<Project>()
        projectList.addAll(Constant.projectList)
        projectList.add(0, Project())
        requireView().findViewById<RecyclerView>(R.id.projectItems).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.projectItems).layoutManager = GridLayoutManager(context!!, 2)
        requireView().findViewById<RecyclerView>(R.id.projectItems).adapter = ProjectsAdapter(projectList, activity!!)
    }


    /**
     * Runs after 200 ms on a Handler bound to the calling thread's looper. Exceptions from the
     * highlight call are printed, not rethrown.
     */
    override fun highLightView() {
        Handler().postDelayed({
            try {
                Config.highlightView(
                    this@ProfileFragment.context!!,
                    rootView.findViewById<View>(R.id.menu_edit),
                    LanguageConst.EDIT_PROFILE,
                    LanguageConst.EDIT_PROFILE_MSG,
                    View.OnClickListener {
                        // On tap, a business user whose profile highlight is not yet recorded gets
                        // the flag set and continues into the business walkthrough.
                        if (!Prefs.getBoolean("profileHighlighted")) {
                            val userData = CaldatecRoomDb.getAppDatabase(context!!).caldatecRoomDao().getUserDetails()
                            if (userData.userType == "Business") {
                                Prefs.putBoolean("profileHighlighted", true)
                                highlightBusinessOptions()
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        },200)
    }

    /**
     * Both flags are saved before the delayed highlight runs, so the walkthrough counts as shown
     * even if it throws.
     */
    override fun highlightBusinessOptions() {
        Prefs.putBoolean("profileHighlighted", true)
        Prefs.putBoolean("businessOptionsHighlighted", true)
        // After 200 ms the business badge is highlighted. Tapping it highlights the "highlight"
        // view, whose empty listener ends the chain.
        Handler().postDelayed({
            try {
                Config.highlightView(
                    this@ProfileFragment.context!!,
                    requireView().findViewById<AppCompatImageView>(R.id.businessAccount),
                    LanguageConst.YOUR_BUSINESS_PROFILE,
                    LanguageConst.BUSINESS_PROFILE_MSG,
                    View.OnClickListener {
                        Config.highlightView(
                            this@ProfileFragment.context!!,
                            requireView().findViewById<View>(R.id.highlight),
                            LanguageConst.ADD_NEW_CREATION,
                            LanguageConst.ADD_NEW_CREATION_MSG,
                            View.OnClickListener { }
                        )
                    }
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }

        },200)
    }

    /**
     * Opens the activity that matches the clicked view and logs an analytics event. Clicks from
     * any other view are ignored.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.businessAccount -> {
                val intent = Intent(context, BusinessDetailsActivity::class.java)
                // The user details object travels as the "businessUserData" extra, so its type
                // must be one that Intent.putExtra accepts.
                intent.putExtra("businessUserData", CaldatecRoomDb.getAppDatabase(context!!).caldatecRoomDao().getUserDetails())
                activity!!.startActivity(intent)
                FirebaseAnalyticsHelper.logEvent(activity!!, "Business_Badge", "Business_Badge","Profile");
            }
            R.id.createBusinessAcc -> {
                val intent = Intent(activity, UpdateProfileActivity::class.java)
                // The "createBusiness" flag opens UpdateProfileActivity in business-creation mode,
                // unlike the plain edit launched from the menu.
                intent.putExtra("createBusiness", true)
                activity!!.startActivity(intent)
                FirebaseAnalyticsHelper.logEvent(activity!!, "Create_Business_Profile", "Create_Business_Profile","Profile");
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // On registration, EventBus delivers any sticky events posted while the fragment was
        // stopped to the handlers below.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart. Without it, a stopped fragment would keep receiving events and stay
        // referenced by the bus.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAuthChangeEvent(event: AuthEvent) {
        // Removing the sticky event stops it from being delivered again on the next onStart.
        val stickyEvent = EventBus.getDefault().removeStickyEvent(AuthEvent::class.java)
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            if (event.isAuth) {
                // After a successful login the dialog is dismissed by its tag before the auth
                // state is checked again. Both branches end with that check.
                Config.dismissDialogFragment(activity!!, "authDialogFragment")
                presenter.checkAuthState()
            } else {
                presenter.checkAuthState()
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onProfileUpdateEvent(event: ProfileUpdateEvent) {
        val stickyEvent = EventBus.getDefault().removeStickyEvent(ProfileUpdateEvent::class.java)
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // Only an event flagged onProfileUpdated refreshes the view. Other ProfileUpdateEvents
            // are consumed with no effect.
            if (event.onProfileUpdated) {
               showDetails()
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onInventoryUpdateEvent(event: InventoryOpsEvent) {
        val stickyEvent = EventBus.getDefault().removeStickyEvent(InventoryOpsEvent::class.java)
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // "inventoryAdd" shows a snackbar and "inventoryEdit" reloads projects. Any other
            // opType is consumed silently.
            when (event.opType) {
                "inventoryAdd" -> {
                    CustomSnackbar.make(LanguageConst.ITEM_CREATED, activity!!)
                }
                "inventoryEdit" -> {
                    presenter.loadProjects(context!!)

                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onProjectUpdateEvent(event: ProjectOpsEvent) {
        val stickyEvent = EventBus.getDefault().removeStickyEvent(ProjectOpsEvent::class.java)
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // Any project operation triggers a full project reload, whatever its contents.
            presenter.loadProjects(context!!)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onImageUploadedEvent(event: ImageUploadingEvent) {
        val stickyEvent = EventBus.getDefault().removeStickyEvent(ImageUploadingEvent::class.java)
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // The event is only consumed here, so it does not stay sticky for other subscribers.
            Log.d("event", "consumed")
        }
    }

    /**
     * Only acts when the menu becomes visible, for example when this page is selected in a pager.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            // Each flag is reset before the reload it triggers, so one change leads to exactly one
            // reload.
            if(Constant.isAuthStateChanged) {
                Constant.isAuthStateChanged = false
                presenter.checkAuthState()
            }
            // Projects are reloaded only for a logged-in user, and the flag stays set otherwise.
            if(Constant.isProjectModified && Prefs.getBoolean("isLoggedIn")) {
                Constant.isProjectModified = false
                presenter.loadProjects(context!!)
            }

            // On the first visible pass while logged in, the profile highlight runs. On later
            // passes, business users get the business walkthrough until
            // "businessOptionsHighlighted" is set.
            if(Prefs.getBoolean("isLoggedIn")) {
                if(!Prefs.getBoolean("profileHighlighted")) {
                    Prefs.putBoolean("profileHighlighted", true)
                    highLightView()
                } else {
                    if (!Prefs.getBoolean("businessOptionsHighlighted")) {
                        val userData =
                            CaldatecRoomDb.getAppDatabase(context!!).caldatecRoomDao().getUserDetails()
                        if (userData.userType == "Business") {
                            highlightBusinessOptions()
                        }
                    }
                }

            }
        }
    }
}
