/*
 * Drives the launch path under Robolectric: Splash opens LanguageActivity on a first run, and
 * choosing a language and pressing Start stores it in Prefs and opens ParentActivity. There the
 * ViewPager and BottomNavigationView start on Home at page 0. The tab test walks the bottom menu
 * and checks the pager page and the fragment it shows.
 */
package com.caldatec.app

import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.caldatec.app.ui.activities.language.LanguageActivity
import com.caldatec.app.ui.activities.parent.ParentActivity
import com.caldatec.app.ui.activities.parent.fragment.business.BusinessFragment
import com.caldatec.app.ui.activities.parent.fragment.collections.CollectionsFragment
import com.caldatec.app.ui.activities.parent.fragment.home.HomeFragment
import com.caldatec.app.ui.activities.parent.fragment.profile.ProfileFragment
import com.caldatec.app.ui.activities.splash.SplashActivity
import com.caldatec.app.util.Prefs
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Launch, first-run language, the bottom tabs; also the README's start command. */
class LaunchTest : AppTest() {

    /** The launcher on a first run: language picker, English, Start, then Home. */
    private fun launchFirstRun(language: Int): ParentActivity {
        // setup() runs Splash through resume; the picker is then taken as its next started
        // activity.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val picker = next(LanguageActivity::class.java)
        picker.findViewById<View>(language).performClick()
        picker.findViewById<View>(R.id.start).performClick()
        // Lets the work posted by Start finish before ParentActivity is fetched.
        idle()
        return next(ParentActivity::class.java)
    }

    @Test
    fun firstRunPicksEnglishAndReachesHome() {
        val parent = launchFirstRun(R.id.englishLang)
        assertEquals("english", Prefs.getString("selectedLang"))
        assertEquals(0, parent.findViewById<ViewPager>(R.id.mainViewPager).currentItem)
        val home = parent.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // Home must be resumed and visible, not just attached.
        assertTrue(home.isResumed && home.requireView().isShown)
        assertEquals("Home", parent.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.findItem(R.id.menu_home).title)
        println("Reached ${parent.javaClass.simpleName}, Home tab")
    }

    @Test
    fun laterRunGoesStraightHome() {
        assertEquals(0, launchHome().findViewById<ViewPager>(R.id.mainViewPager).currentItem)
    }

    @Test
    fun arabicChangesTheTexts() {
        val parent = launchFirstRun(R.id.arabicLang)
        assertEquals("arabic", Prefs.getString("selectedLang"))
        // With Arabic chosen, the Home menu item carries the Arabic title.
        assertEquals("الصفحة الرئيسية", parent.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.findItem(R.id.menu_home).title)
    }

    @Test
    fun bottomTabsShowTheirFragments() {
        val parent = launchFirstRun(R.id.englishLang)
        val nav = parent.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val pager = parent.findViewById<ViewPager>(R.id.mainViewPager)
        // Tabs are picked in this order, which moves the pager one page at a time and ends back on
        // Home.
        listOf(R.id.menu_business to BusinessFragment::class.java, R.id.menu_collections to CollectionsFragment::class.java,
            R.id.menu_profile to ProfileFragment::class.java, R.id.menu_home to HomeFragment::class.java).forEachIndexed { i, (item, type) ->
            nav.selectedItemId = item
            idle()
            // The expected page is (i + 1) % 4: Business at i = 0 gives page 1, Collections 2,
            // Profile 3, and Home at i = 3 wraps to 0.
            assertEquals((i + 1) % 4, pager.currentItem)
            // The adapter's fragment for the current page must have the right type, be resumed and
            // be on screen.
            val shown = (pager.adapter as FragmentPagerAdapter).getItem(pager.currentItem)
            assertTrue(type.isInstance(shown) && shown.isResumed && shown.requireView().isShown)
        }
    }
}
