/*
 * Drives the app end to end under Robolectric for its system-facing jobs: Firebase data messages
 * and the notification they post, token upload to the test server, web links, the language switch,
 * the rating prompt, leaving Home with Back, and the saved-notification inbox. Helpers hand
 * intents straight to the messaging service and to activities, then read back what the app did
 * through shadows: posted notifications, the queue of started activities, toasts, and fragments
 * found by tag. State passes between steps through Prefs, the Room DAO and the server record, so
 * tests set a Prefs flag first and drain the looper with idle or idleUntil before asserting. Each
 * started activity can be read from the queue only once, so the order of started() calls matters.
 */
package com.caldatec.app.system

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.caldatec.app.AppTest
import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.firebase.FirebaseMessageNotify
import com.caldatec.app.model.NotificationModel
import com.caldatec.app.ui.activities.businessDetails.BusinessDetailsActivity
import com.caldatec.app.ui.activities.emailAuth.EmailAuthActivity
import com.caldatec.app.ui.activities.fullScreenView.FullScreenViewActivity
import com.caldatec.app.ui.activities.language.LanguageActivity
import com.caldatec.app.ui.activities.notification.NotificationActivity
import com.caldatec.app.ui.activities.parent.ParentActivity
import com.caldatec.app.ui.activities.settings.SettingsActivity
import com.caldatec.app.ui.activities.splash.SplashActivity
import com.caldatec.app.util.Constant
import com.caldatec.app.util.Prefs
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Pushes and links, language from Settings, rate prompt, exit, the notification inbox. */
class SystemJobsTest : AppTest() {
    /**
     * These are getters rather than stored values, so each access fetches the application, or its
     * service, again at the moment of the call.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = CaldatecRoomDb.getAppDatabase(app).caldatecRoomDao()
    /**
     * This is the shadow of the system NotificationManager. Every push here is checked under
     * notification id 1.
     */
    private val posted get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** FCM hands a data message to the registered service. */
    private fun push(todo: String, title: String, target: String, img: String? = null) {
        // The flag is cleared first so that the wait below ends only when this message's handling
        // sets it again. Without this, a flag left by an earlier push would end the wait at once.
        Prefs.putBoolean("isNotifAvailable", false)
        val data = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("todo", todo).putExtra("title", title)
            .putExtra("message", "$title!").putExtra("thumbnail", "").putExtra("target", target)
        // The image extra is added only when one is given, so a push without img exercises the
        // notification that has no picture.
        img?.let { data.putExtra("img", it) }
        // The service is created and sent one start command with start id 1, which delivers the
        // message intent to it.
        Robolectric.buildService(FirebaseMessageNotify::class.java, data).create().startCommand(0, 1)
        // Handling may finish after the command returns, so the loop waits until the app marks a
        // notification as available.
        idleUntil { Prefs.getBoolean("isNotifAvailable") }
    }

    /** The user taps the posted notification: Android starts what its PendingIntent holds. */
    private fun tapNotification() {
        Prefs.putBoolean("isNewInstall", true)
        // savedIntent is the Intent stored in the notification's content PendingIntent. Starting
        // ParentActivity with it acts as the tap, and the screen it opens in turn is read with
        // started().
        Robolectric.buildActivity(ParentActivity::class.java, shadowOf(posted.getNotification(1).contentIntent).savedIntent).setup()
    }

    /**
     * Each call pops one entry from the application's queue of started activities. It returns null
     * once the queue is empty, which the link test checks.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    /**
     * Gathers the text of every TextView, EditText included, depth first in child order. For a
     * list of rows this yields title, message, title, message. Any other kind of view adds
     * nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A missing tag gives false rather than an error. A fragment that exists but is detached also
     * gives false.
     */
    private fun shown(activity: FragmentActivity, tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)?.isAdded == true

    /** Home from the launcher, with its controller so the test can end it as Android does once the app has left. */
    private fun home(): ActivityController<ParentActivity> {
        Prefs.putBoolean("isNewInstall", true)
        Prefs.putString("selectedLang", "english")
        // Because a language is already stored, Splash is expected to start ParentActivity. That
        // start intent is taken from the queue and built into a full activity, and its controller
        // lets the caller end the lifecycle by hand.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        return Robolectric.buildActivity(ParentActivity::class.java, started()).setup()
    }

    /** Profile tab, menu Settings. */
    private fun settings(parent: ParentActivity): SettingsActivity {
        // Setting the selected item runs the navigation listener as a tap on the Profile tab
        // would. The idle lets that page settle before its menu is used.
        parent.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_profile
        idle()
        // clickMenuItem runs the activity's menu handling for the Settings id. next() is then
        // expected to hand back the SettingsActivity that this started.
        shadowOf(parent).clickMenuItem(R.id.menu_setting)
        return next(SettingsActivity::class.java)
    }

    private fun emailSignIn(email: String, password: String) {
        // Each call builds a fresh auth screen. Callers wait for the server themselves, because
        // the login work finishes after the click.
        val auth = Robolectric.buildActivity(EmailAuthActivity::class.java).setup().get()
        auth.findViewById<EditText>(R.id.email).setText(email)
        auth.findViewById<EditText>(R.id.password).setText(password)
        click(auth.findViewById(R.id.login))
    }

    /**
     * The main looper is drained after the click, so work the click posted has run before the
     * caller asserts. The click's Boolean result is passed through.
     */
    private fun click(v: View) = v.performClick().also { idle() }

    @Test
    fun receivePushNotification() {
        // The image URL points at the test server, so the service can fetch a picture for the
        // notification.
        push("notif_todo_like", "New like", "I1", server.url + "files/blog-1.png")
        val n = posted.getNotification(1)
        assertEquals(listOf("caldatec-01", "New like", "New like!"),
            listOf(n.channelId, n.extras.getString(Notification.EXTRA_TITLE), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()))
        // EXTRA_PICTURE is filled by the big-picture style, so its presence shows that the image
        // was loaded and applied.
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE))
        // Each push is also stored in Room; here the stored row is identified by its kind and
        // target.
        assertEquals(listOf("notif_todo_like" to "I1"), dao.getSavedNotifications().map { it.todo to it.target })
        val home = launchHome()
        // Home reads the unread state left by the push and shows its badge.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.notifBadge).visibility)
    }

    @Test
    fun pushWithoutImageIsPlainAndReplacesThePrevious() {
        push("notif_todo_like", "First", "I1", server.url + "files/blog-1.png")
        push("notif_todo_review", "Second", "U1")
        // Both pushes post under id 1, so the second replaces the first in the tray, while the DAO
        // keeps both, oldest first.
        assertEquals(1, posted.allNotifications.size)
        val n = posted.getNotification(1)
        assertEquals("Second", n.extras.getString(Notification.EXTRA_TITLE))
        assertNull(n.extras.get(Notification.EXTRA_PICTURE))
        assertEquals(listOf("First", "Second"), dao.getSavedNotifications().map { it.title })
    }

    @Test
    fun openTappedNotification() {
        // Each case pairs a kind with the screen its tap should open: comment and like open the
        // item viewer, and review opens the business page.
        for ((todo, screen) in listOf("notif_todo_comment" to FullScreenViewActivity::class.java,
                "notif_todo_like" to FullScreenViewActivity::class.java, "notif_todo_review" to BusinessDetailsActivity::class.java)) {
            push(todo, todo, "T-$todo")
            tapNotification()
            val opened = started()
            assertEquals(screen.name, opened.component?.className)
            // The target travels as user_oid for a business page and as item_id for an item. Only
            // a comment push asks the viewer to show comments.
            assertEquals("T-$todo", opened.getStringExtra(if (screen == BusinessDetailsActivity::class.java) "user_oid" else "item_id"))
            assertEquals(todo == "notif_todo_comment", opened.getBooleanExtra("showComments", false))
            // Opening through the notification clears the unread flag that push() waits on.
            assertFalse(Prefs.getBoolean("isNotifAvailable"))
        }
    }

    @Test
    fun pushTokenSync() {
        // The account is registered through the app's own client, blocking for the single
        // response. This leaves exactly one user, which the single() lookups below depend on.
        ApiClient().registerBusiness("ann@mail.example", "secret1", null, null, null, null).toBlocking().single()
        launchHome()
        val token = Prefs.getString("user_fcm")
        // The same marker appears in the renewed token below, so the check stays valid after a
        // refresh.
        assertTrue(token.contains(":APA91b"))
        // The install's first token goes to the registered service; logged out, it is only kept.
        val delivered = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(FirebaseMessageNotify::class.java, delivered).create().startCommand(0, 1).get()
        idleUntil { shadowOf(service).isStoppedBySelf }
        // While logged out, the token is kept only locally, so the server record has no user_fcm.
        assertNull(server.users().single()["user_fcm"])

        emailSignIn("ann@mail.example", "secret1")
        idleUntil { server.users().single()["user_fcm"] != null }
        // Signing in uploads the stored token, so the server value equals what Prefs held.
        assertEquals(token, server.users().single()["user_fcm"].asString)

        // This is a token refresh delivered as an intent. The new value must reach both Prefs and
        // the signed-in user's record.
        val renewed = Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, "new:APA91bX")
        Robolectric.buildService(FirebaseMessageNotify::class.java, renewed).create().startCommand(0, 2)
        idleUntil { server.users().single()["user_fcm"].asString == "new:APA91bX" }
        assertEquals(listOf("new:APA91bX", "new:APA91bX"), listOf(Prefs.getString("user_fcm"), server.users().single()["user_fcm"].asString))
    }

    @Test
    fun tokenOutlivesLogoutForTheNextSignIn() {
        signIn()
        val settings = settings(launchHome())
        val token = Prefs.getString("user_fcm")
        click(settings.findViewById(R.id.logout))
        // The first click opens a confirmation dialog, and the button with the same id inside it
        // confirms the logout.
        click(settings.supportFragmentManager.findFragmentByTag("logoutDialogFragment")!!.requireView().findViewById(R.id.logout))
        assertFalse(Prefs.getBoolean("isLoggedIn"))
        emailSignIn("ann@mail.example", "secret1")
        idleUntil { server.users().single()["user_fcm"] != null }
        // Logout must keep user_fcm in Prefs; otherwise the next sign-in would have no token to
        // upload.
        assertEquals(token, server.users().single()["user_fcm"].asString)
    }

    @Test
    fun openSharedOrMailedLink() {
        Prefs.putBoolean("isNewInstall", true)
        fun open(link: String): ParentActivity {
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            // The manifest filter is checked first, proving a browser link would reach
            // ParentActivity, and only then is the activity started with it.
            assertEquals(ParentActivity::class.java.name, app.packageManager.resolveActivity(view, 0)?.activityInfo?.name)
            return Robolectric.buildActivity(ParentActivity::class.java, view).setup().get()
        }
        open("https://www.store.example/inventory/I7")
        assertEquals(FullScreenViewActivity::class.java.name to "I7", started().let { it.component?.className to it.getStringExtra("item_id") })
        open("https://www.store.example/business/U7")
        assertEquals(BusinessDetailsActivity::class.java.name to "U7", started().let { it.component?.className to it.getStringExtra("user_oid") })
        open("https://www.store.example/forgotpassword/U8")
        started().let {
            assertEquals(EmailAuthActivity::class.java.name to "U8", it.component?.className to it.getStringExtra(Constant.USER_OID))
            // A forgot-password link opens the auth screen in change-password mode without
            // bypassLogin, while a new-business-user link sets bypassLogin.
            assertTrue(it.getBooleanExtra(Constant.IS_CHANGE_PSWD, false) && !it.getBooleanExtra("bypassLogin", false))
        }
        open("https://www.store.example/newbusinessuser/U9")
        started().let { assertTrue(it.getStringExtra(Constant.USER_OID) == "U9" && it.getBooleanExtra("bypassLogin", false)) }
        // The site's root, or a link without an id, opens nothing.
        open("https://www.store.example/"); open("https://www.store.example/inventory")
        assertNull(shadowOf(app).nextStartedActivity)
        // A shared (long) dynamic link carries the deep link as its "link" parameter.
        val parent = open("https://links.example/?link=https://www.store.example/article/blog03&apn=com.caldatec.app")
        // The article is fetched before its dialog shows, so the test waits for the fragment.
        idleUntil { shown(parent, "fullBlogDialogFragment") }
        val blog = parent.supportFragmentManager.findFragmentByTag("fullBlogDialogFragment")!!.requireView()
        assertEquals("Lighting a small kitchen", blog.findViewById<TextView>(R.id.heading).text.toString())
    }

    @Test
    fun articleLinkOfflineShowsNoNetwork() {
        Prefs.putBoolean("isNewInstall", true)
        // Clearing the active network makes the app see no connection when the article link
        // arrives.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager).setActiveNetworkInfo(null)
        val parent = Robolectric.buildActivity(ParentActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.store.example/article/blog03"))).setup().get()
        idle()
        assertFalse(shown(parent, "fullBlogDialogFragment"))
        assertTrue(texts(ShadowToast.getLatestToast().view!!).contains("No internet connection"))
    }

    @Test
    fun switchLanguageFromSettings() {
        val before = settings(launchHome())
        assertEquals(View.LAYOUT_DIRECTION_LTR, before.findViewById<Toolbar>(R.id.toolbar).layoutDirection)
        click(before.findViewById(R.id.language))
        val picker = next(LanguageActivity::class.java)
        // Choosing Arabic and confirming starts ParentActivity again, and its menu titles now come
        // from the Arabic resources.
        click(picker.findViewById(R.id.arabicLang))
        click(picker.findViewById(R.id.start))
        val parent = next(ParentActivity::class.java)
        assertEquals("الصفحة الرئيسية", parent.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.findItem(R.id.menu_home).title)
        val after = settings(parent)
        val toolbar = after.findViewById<Toolbar>(R.id.toolbar)
        // Settings opened after the switch shows an Arabic title and lays out right to left.
        assertEquals("الإعدادات" to View.LAYOUT_DIRECTION_RTL, toolbar.title.toString() to toolbar.layoutDirection)
    }

    @Test
    fun rateAppPrompt() {
        // Four exits from Home, then the fifth Back asks for a rating instead of leaving.
        repeat(4) { home().apply { get().onBackPressed(); assertTrue(get().isFinishing); pause().stop().destroy() } }
        var parent = launchHome()
        parent.onBackPressed(); idle()
        assertFalse(parent.isFinishing)
        var dialog = parent.supportFragmentManager.findFragmentByTag("rateAppDialogFragment")!!.requireView()
        assertTrue(texts(dialog).contains("We hope you are enjoying caldatec. Would you like to rate this app?"))
        // A low rating closes the prompt and offers the feedback e-mail.
        val mail = ComponentName("org.mail", "org.mail.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        shadowOf(app.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        // Setting the rating in code fires the bar's listener without any touch.
        dialog.findViewById<RatingBar>(R.id.rating).rating = 2f
        idle()
        assertFalse(shown(parent, "rateAppDialogFragment"))
        // The snackbar sits in the window's decor view, so its text and action are looked up from
        // there.
        val bar = parent.window.decorView
        assertTrue(texts(bar).contains("Would you like to share your app experience with us?"))
        click(bar.findViewById(R.id.snackbar_action))
        started().let {
            assertEquals("mailto:", it.dataString)
            assertEquals("contact@support.example", it.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        }
        // A high rating leads to the store page.
        Prefs.putInt("rateCount", 4)
        parent.onBackPressed(); idle()
        dialog = parent.supportFragmentManager.findFragmentByTag("rateAppDialogFragment")!!.requireView()
        dialog.findViewById<RatingBar>(R.id.rating).rating = 5f
        // After a high rating the store panel appears only after a delay. Advancing the main
        // looper by 300 ms is enough for it to show.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.psLayout).visibility)
        click(dialog.findViewById(R.id.playstore))
        assertEquals("market://details?id=com.caldatec.app", started().dataString)
        // Going to the store records that the app was rated.
        assertTrue(Prefs.getBoolean("isRated"))
        assertFalse(shown(parent, "rateAppDialogFragment"))
        // Once rated, the fifth Back leaves.
        Prefs.putInt("rateCount", 4)
        parent.onBackPressed(); idle()
        assertTrue(parent.isFinishing)
    }

    @Test
    fun rateAppNotNowAndBackResetTheCount() {
        Prefs.putInt("rateCount", 4)
        val parent = launchHome()
        parent.onBackPressed(); idle()
        click(parent.supportFragmentManager.findFragmentByTag("rateAppDialogFragment")!!.requireView().findViewById(R.id.not_now))
        assertFalse(shown(parent, "rateAppDialogFragment"))
        // Not now closes the prompt and resets the count of exits to zero.
        assertEquals(0, Prefs.getInt("rateCount"))
        Prefs.putInt("rateCount", 4)
        parent.onBackPressed(); idle()
        // The first Back shows the prompt and the second dismisses it. Both leave the count at
        // zero and Home open.
        parent.onBackPressed(); idle()
        assertFalse(shown(parent, "rateAppDialogFragment"))
        assertEquals(0, Prefs.getInt("rateCount"))
        assertFalse(parent.isFinishing)
    }

    @Test
    fun exitApp() {
        // With no language stored, Splash sends the user to the language picker first.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val picker = next(LanguageActivity::class.java)
        click(picker.findViewById(R.id.englishLang))
        click(picker.findViewById(R.id.start))
        val parent = next(ParentActivity::class.java)
        // After the picker, Home opens with the sign-in dialog showing.
        assertTrue(shown(parent, "authDialogFragment"))
        parent.onBackPressed(); idle()
        assertFalse(shown(parent, "authDialogFragment"))
        parent.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_collections
        idle()
        // From another tab, Back returns the pager to its first page instead of leaving.
        parent.onBackPressed(); idle()
        assertEquals(0, parent.findViewById<ViewPager>(R.id.mainViewPager).currentItem)
        assertFalse(parent.isFinishing)
        // Only Back on the first page, with nothing open over it, finishes Home.
        parent.onBackPressed()
        assertTrue(parent.isFinishing)
    }

    @Test
    fun viewSavedNotificationsAndOpenOne() {
        push("notif_todo_review", "New review", "U5")
        push("notif_todo_like", "New like", "I5")
        val home = launchHome()
        click(home.findViewById(R.id.notification))
        // Opening the inbox hides the badge and clears the unread flag.
        assertEquals(View.GONE, home.findViewById<View>(R.id.notifBadge).visibility)
        val inbox = next(NotificationActivity::class.java)
        assertFalse(Prefs.getBoolean("isNotifAvailable"))
        val list = inbox.findViewById<RecyclerView>(R.id.notificationList)
        // The list is measured and laid out by hand so the RecyclerView binds its rows. Rows are
        // newest first, and each gives its title, then its message.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(listOf("New like", "New like!", "New review", "New review!"), texts(list))
        // Row 1 is the earlier review push, and row 0 is the later like.
        click(list.getChildAt(1).findViewById(R.id.notifItem))
        started().let { assertEquals(BusinessDetailsActivity::class.java.name to "U5", it.component?.className to it.getStringExtra("user_oid")) }
        click(list.getChildAt(0).findViewById(R.id.notifItem))
        started().let { assertEquals(FullScreenViewActivity::class.java.name to "I5", it.component?.className to it.getStringExtra("item_id")) }
    }

    @Test
    fun aRecycledRowShowsOnlyItsOwnNotification() {
        (1..20).forEach { i -> dao.insertNotification(NotificationModel().apply { createdAt = i.toLong(); todo = "notif_todo_like"; target = "I$i"
            if (i > 1) { title = "Like $i"; message = "Like $i!" } }) }
        val list = Robolectric.buildActivity(NotificationActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.notificationList)
        // At 300 pixels high, only a few rows are bound at a time, so scrolling 5000 pixels forces
        // rows to be recycled.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 300)
        list.scrollBy(0, 5000)
        // Position 19 is the oldest row, the one with createdAt 1 and no text. Its recycled views
        // must show empty strings, not the text of a row bound earlier.
        assertEquals(listOf("", ""), texts(list.findViewHolderForAdapterPosition(19)!!.itemView))
    }

    @Test
    fun clearAllNotifications() {
        push("notif_todo_like", "New like", "I5")
        val inbox = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        // Clear opens a confirmation dialog when there are saved notifications.
        shadowOf(inbox).clickMenuItem(R.id.menu_clear)
        idle()
        val dialog = inbox.supportFragmentManager.findFragmentByTag("deleteDialogFragment")!!.requireView()
        assertTrue(texts(dialog).contains("Are you sure you want to delete?"))
        click(dialog.findViewById(R.id.delete))
        assertTrue(dao.getSavedNotifications().isEmpty())
        assertFalse(shown(inbox, "deleteDialogFragment"))
        assertEquals(View.VISIBLE, inbox.findViewById<View>(R.id.noItem).visibility)
        // After deletion, the DAO, the adapter and the empty view all agree that nothing is left.
        assertEquals(0, inbox.findViewById<RecyclerView>(R.id.notificationList).adapter!!.itemCount)
    }

    @Test
    fun emptyInboxShowsEmptyStateAndClearOnlySaysSo() {
        val inbox = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, inbox.findViewById<View>(R.id.noItem).visibility)
        assertEquals(" No new notifications.", inbox.findViewById<TextView>(R.id.noItemMsg).text.toString())
        // With an empty inbox, Clear shows only a message instead of opening the confirmation
        // dialog.
        shadowOf(inbox).clickMenuItem(R.id.menu_clear)
        idle()
        assertFalse(shown(inbox, "deleteDialogFragment"))
        assertTrue(texts(inbox.window.decorView).contains("No notification found"))
    }
}
