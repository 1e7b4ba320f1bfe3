package com.caldatec.app.collections

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.caldatec.app.AppTest
import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.UserResponsePojo
import com.caldatec.app.ui.activities.parent.ParentActivity
import com.caldatec.app.ui.activities.splash.SplashActivity
import com.caldatec.app.util.Prefs
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPopupMenu

/** What the collections / profile / folders tests share: my account, Home with its lifecycle, rows, menus, dialogs. */
abstract class Mine : AppTest() {
    lateinit var me: UserResponsePojo
    lateinit var home: ActivityController<ParentActivity>
    val app get() = RuntimeEnvironment.getApplication()

    /** Signed in with my profile saved as [type], as the server and Room keep it after the profile form. */
    fun account(type: String = "Business"): UserResponsePojo = signIn().also {
        val user = ApiClient().updateUserDetails(it.user[0].apply {
            userType = type; username = "annsmith"; userPublicName = "Ann Smith"; businessNameEnglish = if (type == "Business") "Oak & Co" else ""
        }, it.userToken).toBlocking().single().user[0]
        CaldatecRoomDb.getAppDatabase(app).caldatecRoomDao().insertUser(user)
        me = it
    }

    fun oid(itemId: String) = server.items().single { it["item_id"].asString == itemId }["_id"].asString

    /** Home from the launcher (as launchHome, keeping its lifecycle), then the bottom [tab]. */
    fun open(tab: Int): ParentActivity {
        Prefs.putBoolean("isNewInstall", true)
        Prefs.putString("selectedLang", "english")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        home = Robolectric.buildActivity(ParentActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        return home.get().also { it.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = tab; idle() }
    }

    /** The activity a tap on [view] starts, with Home stopped below it. */
    fun <T : android.app.Activity> tap(view: View, type: Class<T>): T {
        view.performClick()
        home.pause().stop()
        return next(type)
    }

    /** Home back on top after the activity above it finished. */
    fun back() { home.restart().resume(); idle() }

    fun android.app.Activity.rows(list: Int) = findViewById<RecyclerView>(list).let { l ->
        l.measure(0, 0); l.layout(0, 0, 1000, 4000)
        (0 until l.childCount).map { l.getChildAt(it) }
    }

    /** Opens the ⋮ popup of [anchor] and picks [item]. */
    fun menu(anchor: View, item: Int) {
        anchor.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        idle()
    }

    fun androidx.fragment.app.FragmentActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag)?.view

    /** The view of the tab on screen. */
    val ParentActivity.page: View get() = findViewById<ViewPager>(R.id.mainViewPager).let { (it.adapter as FragmentPagerAdapter).getItem(it.currentItem).requireView() }

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    fun android.app.Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The text of the snackbar on screen, if one is. */
    fun android.app.Activity.snackbar(): String? { idle(); return findViewById<TextView>(R.id.snackbar_text)?.text?.toString() }
}
