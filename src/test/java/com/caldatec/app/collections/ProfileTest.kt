/*
 * Robolectric tests of the Profile tab for general, business and signed-out users, and of the
 * guided tour it shows. Each test opens Home on the profile tab through profileTab(). tour() moves
 * the main looper's clock forward and returns the title and text of the newest GuideView attached
 * to the window's decor view, or null if there is none. The tour boxes follow one after another
 * across visits, so the last test dismisses each box with a touch and switches tabs to bring up
 * the next.
 */
package com.caldatec.app.collections

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.caldatec.app.R
import com.caldatec.app.ui.activities.businessDetails.BusinessDetailsActivity
import com.caldatec.app.ui.activities.parent.ParentActivity
import com.caldatec.app.ui.activities.parent.fragment.profile.ProfileFragment
import com.caldatec.app.ui.activities.updateProfile.UpdateProfileActivity
import com.caldatec.app.ui.dialogs.login.LoginDialogFragment
import com.caldatec.app.util.LanguageConst
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import smartdevelop.ir.eram.showcaseviewlib.GuideView

/** The Profile tab, my business page, a business account. */
class ProfileTest : Mine() {
    fun profileTab() = open(R.id.menu_profile)

    /** The tour box on screen (title, text), after its 200 ms delay. */
    fun ParentActivity.tour(): List<String>? {
        // Moving the looper clock 300 ms ahead runs tasks posted with delays up to that point,
        // which covers the tour's delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The GuideView is attached to the decor view, so the decor's children are searched and
        // the last one added is used.
        val guide = (window.decorView as ViewGroup).let { d -> (0 until d.childCount).map { d.getChildAt(it) } }.filterIsInstance<GuideView>().lastOrNull()
        // The guide's first child is the box; its children 0 and 1 are read as the title and the
        // text.
        return guide?.let { g -> (g.getChildAt(0) as ViewGroup).let { b -> (0..1).map { (b.getChildAt(it) as TextView).text.toString() } } }
    }

    @Test
    fun viewMyProfile() {
        account("General")
        val parent = profileTab()
        assertEquals(listOf("annsmith", "Ann Smith"), listOf(parent.text(R.id.username), parent.text(R.id.publicName)))
        // For a general user, only the generalUser block shows; the business entry and the folder
        // grid are hidden.
        assertEquals(listOf(true, false, false), listOf(R.id.generalUser, R.id.businessAccount, R.id.projectItems).map { parent.findViewById<View>(it).isShown })
        assertTrue(parent.findViewById<TextView>(R.id.appVersion).text.endsWith(" v1.2.0"))
        // The first visit shows the edit-profile tour box.
        assertEquals(listOf(LanguageConst.EDIT_PROFILE, LanguageConst.EDIT_PROFILE_MSG), parent.tour())
    }

    @Test
    fun openMyOwnBusinessPage() {
        account()
        val parent = profileTab()
        // For a business, publicName shows the business name, not the public name.
        assertEquals("Oak & Co", parent.text(R.id.publicName))
        val page = tap(parent.findViewById(R.id.businessAccount), BusinessDetailsActivity::class.java)
        assertEquals("Oak & Co", page.text(R.id.businessName))
    }

    @Test
    fun createABusinessAccount() {
        account("General")
        val parent = profileTab()
        val form = tap(parent.findViewById(R.id.createBusinessAcc), UpdateProfileActivity::class.java)
        idle()
        // Opened from createBusinessAcc, the form shows the business fields and hides the
        // account-type views.
        assertEquals(listOf(true, false, false), listOf(R.id.businessField, R.id.businessAccount, R.id.generalUser).map { form.findViewById<View>(it).isShown })
        form.findViewById<EditText>(R.id.businessName).setText("Oak & Co")
        form.findViewById<EditText>(R.id.businessEmail).setText("shop@oak.example")
        val pager = form.findViewById<ViewPager>(R.id.viewPager)
        // The first two submits move the pager to pages 1 and 2; the third submit sends the form
        // and finishes it.
        for (page in 1..2) { form.findViewById<View>(R.id.submitBtn).performClick(); idle(); assertEquals(page, pager.currentItem) }
        form.findViewById<View>(R.id.submitBtn).performClick()
        idleUntil { form.isFinishing }
        val stored = server.users().single()
        // The server now stores the user as Business, with the business name and email, a
        // business_user_since field and a "newbusinessuser" outbox entry.
        assertEquals(listOf("Business", "Oak & Co", "shop@oak.example"), listOf("user_type", "business_name_english", "business_email").map { stored[it].asString })
        assertEquals("newbusinessuser", server.outbox().single()["type"].asString)
        assertTrue(stored.has("business_user_since"))
        // After back() restarts Home, the profile shows the business entry and the folder grid.
        back()
        assertEquals(listOf(true, true), listOf(R.id.businessAccount, R.id.projectItems).map { parent.findViewById<View>(it).isShown })
    }

    @Test
    fun signedOutProfileShowsTheLoginInPlace() {
        val parent = profileTab()
        // The login form is a child fragment of ProfileFragment, shown inside loginFrame rather
        // than as a popup.
        val login = parent.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().childFragmentManager.findFragmentByTag("authDialogFragment")
        assertTrue(login is LoginDialogFragment && login.requireView().isShown && login.requireView().parent === parent.findViewById<View>(R.id.loginFrame))
        // A signed-out profile shows no tour.
        assertEquals(null, parent.tour())
    }

    /** The tour runs once: edit profile on the first visit; for a business the badge then "add" on the next; nothing after. */
    @Test
    fun theBusinessTourRunsOnceAfterTheProfileTour() {
        account()
        val parent = profileTab()
        val nav = parent.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // A down event sent to the decor's last child, the tour overlay, dismisses the box on
        // screen.
        fun dismiss() = parent.window.decorView.let { d -> (d as ViewGroup).getChildAt(d.childCount - 1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)) }
        // Switching to Home and back to Profile counts as a new visit.
        fun revisit() { nav.selectedItemId = R.id.menu_home; idle(); nav.selectedItemId = R.id.menu_profile; idle() }
        assertEquals(LanguageConst.EDIT_PROFILE, parent.tour()!![0])
        dismiss(); revisit()
        // The second visit, for a business, starts with the business-profile badge.
        assertEquals(LanguageConst.YOUR_BUSINESS_PROFILE, parent.tour()!![0])
        dismiss()
        // Dismissing the badge brings up the "add" box at once, in the same visit.
        assertEquals(LanguageConst.ADD_NEW_CREATION, parent.tour()!![0])
        dismiss(); revisit()
        assertEquals(null, parent.tour())
    }
}
