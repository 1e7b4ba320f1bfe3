/*
 * Shared helpers and tests for the Home feed and the actions on its cards. ItemsTest creates
 * server accounts through ApiClient: account() and business() only register and fill a profile,
 * while member() signs in and also saves the user in Room. Its helpers read feed rows by scrolling
 * a position into view and wrap taps, texts, toasts, snackbars and network state. FeedTest covers
 * paging and pull to refresh, the offline panel, likes with their count format and gates, sharing
 * a dynamic link, saving into a collection, the quick options and the bell. Most checks compare
 * the screen with server records and the push outbox.
 */
package com.caldatec.app.feed

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.caldatec.app.AppTest
import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.RefreshFeed
import com.caldatec.app.model.UserResponsePojo
import com.caldatec.app.ui.activities.blog.BlogActivity
import com.caldatec.app.ui.activities.designDetails.DesignDetailsActivity
import com.caldatec.app.ui.activities.fullScreenView.FullScreenViewActivity
import com.caldatec.app.ui.activities.inventory.InventoryActivity
import com.caldatec.app.ui.activities.notification.NotificationActivity
import com.caldatec.app.ui.activities.parent.ParentActivity
import com.caldatec.app.ui.activities.search.SearchActivity
import com.caldatec.app.ui.dialogs.categoriesDialog.CategoriesBottomDialog
import com.caldatec.app.ui.dialogs.saveInventory.SaveInventoryDialog
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** What the feed, viewer and comment tests share: accounts, items, and reading the screens. */
abstract class ItemsTest : AppTest() {
    /**
     * The DAO is fetched again from the app database on every access.
     */
    val dao get() = CaldatecRoomDb.getAppDatabase(RuntimeEnvironment.getApplication()).caldatecRoomDao()

    /** An account on the server (not signed in here) with user, public and business names, a logo and a push token. */
    fun account(name: String, type: String): UserResponsePojo {
        val core = ApiClient().registerBusiness("$name@biz.example", "secret1", null, null, null, null).toBlocking().single()
        // The registered user object is changed in place and sent with its type, username,
        // capitalized public name, "<name> Studio" business name and logo.
        ApiClient().updateUserDetails(core.user[0].apply {
            userType = type; username = name; userPublicName = name.capitalize(); businessNameEnglish = "$name Studio"; logo = "files/blog-2.png"
        }, core.userToken).toBlocking().single()
        // The push token "fcm-<name>" is what the pushes() assertions later match.
        ApiClient().updateUserFcm(core.userToken, "$name@biz.example", "fcm-$name").toBlocking().single()
        // The registration reply is returned; its user object already holds the profile fields set
        // above.
        return core
    }
    fun business(name: String) = account(name, "Business")

    /** The signed-in user, with a user name on the server and in Room (the profile gate of likes and comments). */
    fun member(name: String = "ann"): UserResponsePojo = signIn("$name@mail.example").also { core ->
        val me = core.user[0].apply { username = name; userPublicName = name.capitalize() }
        ApiClient().updateUserDetails(me, core.userToken).toBlocking().single()
        dao.insertUser(me)
    }

    fun collection(me: UserResponsePojo, name: String) =
        ApiClient().createCollection(name, "", "Personal", me.user[0]._id, me.userToken).toBlocking().single().details!!
    /**
     * This maps an item_id to the server's _id, the form that collections store.
     */
    fun oid(itemId: String) = server.items().first { it["item_id"].asString == itemId }["_id"].asString
    /**
     * The user is found by _id, and their user_likes are returned as plain strings.
     */
    fun likes(user: UserResponsePojo) = server.users().first { it["_id"].asString == user.user[0]._id }["user_likes"].asJsonArray.map { it.asString }
    fun pushes() = server.outbox().filter { it["kind"].asString == "push" }.map { p -> p["data"].asJsonObject.let { d ->
        listOf(p["fcm_token"].asString, d["todo"].asString, d["title"].asString, d["message"].asString, d["target"].asString) } }

    /**
     * With rows = 0 the wait passes at once, even while the adapter is null, because the null
     * count is read as 0 and 0 >= 0.
     */
    fun homeWithFeed(rows: Int = 1) = launchHome().also { h -> until { (feed(h).adapter?.itemCount ?: 0) >= rows } }
    fun feed(home: ParentActivity) = home.findViewById<RecyclerView>(R.id.feedItems)
    fun row(home: ParentActivity, pos: Int): View {
        // Scrolling to the position and idling makes the holder exist; the !! throws if it still
        // has none.
        feed(home).scrollToPosition(pos)
        idle()
        return feed(home).findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** The viewer opened from the feed card at [pos]. */
    fun viewer(pos: Int = 0, home: ParentActivity = homeWithFeed(pos + 1)): FullScreenViewActivity {
        tap(row(home, pos), R.id.itemImage)
        return next(FullScreenViewActivity::class.java)
    }

    fun tap(v: View, id: Int) { v.findViewById<View>(id).performClick(); idle() }
    fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    /**
     * Texts are collected depth-first: a TextView gives its own text, a group gives its children's
     * texts in order, and any other view gives nothing.
     */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> listOf()
    }
    /**
     * The text is read from the custom toast layout's my_custom_toast view; the result is null if
     * there is no toast or no such view.
     */
    fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.my_custom_toast)?.text?.toString()
    fun snackbar(a: Activity) = a.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()
    fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    /**
     * The cast to T is unchecked, so a wrong type fails only where the result is used.
     */
    fun <T : Fragment> shown(a: FragmentActivity, tag: String) = a.supportFragmentManager.findFragmentByTag(tag) as T
    /**
     * offline() sets the active network to null; offline(false) sets a connected Wi-Fi network.
     */
    fun offline(off: Boolean = true) = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        .setActiveNetworkInfo(if (off) null else ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))

    /** Waits as idleUntil does, then checks that [done] holds. */
    fun until(done: () -> Boolean) { idleUntil(done); assertTrue(done()) }

    /** In the open save dialog: picks [collection] from the sheet, then taps the save button. */
    fun saveInto(a: FragmentActivity, collection: String): SaveInventoryDialog {
        val dialog = shown<SaveInventoryDialog>(a, "saveInventoryDialogFragment")
        tap(dialog.requireView(), R.id.collectionName)
        val sheet = dialog.childFragmentManager.fragments.filterIsInstance<CategoriesBottomDialog>().single().requireView()
        // The sheet's rows are read as TextViews, one per collection name.
        val rows = sheet.findViewById<RecyclerView>(R.id.optionItems).let { l -> (0 until l.childCount).map { l.getChildAt(it) as TextView } }
        rows.first { it.text == collection }.performClick()
        idle()
        // The picked name must show in the dialog before the save button is tapped.
        assertEquals(collection, text(dialog.requireView(), R.id.collectionName))
        tap(dialog.requireView(), R.id.addInventory)
        return dialog
    }
}

/** The feed, likes, shares, saving, quick options, the bell. */
class FeedTest : ItemsTest() {

    @Test
    fun browseHomeFeed() {
        val acme = business("acme")
        item(acme, "oak table")
        // This record has no picture, because it is created through createInventory with only a
        // name, type and owner.
        ApiClient().createInventory(JsonObject().apply {
            addProperty("item_name", "no picture"); addProperty("item_type", "Design"); addProperty("created_by", acme.user[0]._id)
        }, acme.userToken).toBlocking().single()
        item(acme, "")
        item(signIn("gen@mail.example"), "general's chair")
        item(acme, "linen sofa")
        val home = homeWithFeed()
        // Only two of the five records reach the feed: the one without a picture, the one with an
        // empty name and the general account's chair are left out.
        assertEquals(2, feed(home).adapter!!.itemCount)
        // The newest item comes first, and names are shown capitalized.
        assertEquals(listOf("Linen sofa", "Oak table"), (0..1).map { text(row(home, it), R.id.itemName) })
        // A new card shows a like count of "0" and the Save label.
        assertEquals(listOf("0", LanguageConst.SAVE), listOf(R.id.likeCount, R.id.save).map { text(row(home, 0), it) })
    }

    /** The feed's paging by page index, the end of the feed, and pull to refresh. */
    @Test
    fun feedPagesAndRefreshes() {
        val acme = business("acme")
        (1..11).forEach { item(acme, "design $it") }
        // The first page holds 10 of the 11 items.
        val home = homeWithFeed(10)
        val list = feed(home)
        val refresh = home.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        // A smooth scroll needs looper time to run, so the clock is moved 5 s ahead.
        fun scrollToEnd() { list.smoothScrollToPosition(list.adapter!!.itemCount - 1); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) }
        scrollToEnd()
        // Reaching the end loads the next page, which adds the one remaining item, the oldest.
        until { list.adapter!!.itemCount == 11 }
        assertEquals("Design 1", text(row(home, 10), R.id.itemName))
        scrollToEnd()
        // Scrolling to the end again loads nothing more and leaves the count at 11.
        until { !refresh.isRefreshing }
        assertEquals(11, list.adapter!!.itemCount)

        item(acme, "design 12")
        list.scrollToPosition(0); idle()
        val t = SystemClock.uptimeMillis()
        // A down touch and moves to y = 700, then an up, pull the SwipeRefreshLayout far enough to
        // trigger a refresh.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_MOVE to 700f, MotionEvent.ACTION_UP to 700f)
            .forEach { (a, y) -> refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, a, 100f, y, 0)) }
        // Robolectric draws no frames, so the end of the spinner's animation (which calls the listener) is signalled here.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(refresh.getChildAt(1))
        // A refresh reloads the first page only, so 10 rows remain, with the newly made Design 12
        // on top.
        until { list.adapter!!.itemCount == 10 && !refresh.isRefreshing }
        assertEquals("Design 12", text(row(home, 0), R.id.itemName))
    }

    /** A refresh asked for while the feed has no list yet (the first page was empty), as signing in asks, lists the feed. */
    @Test
    fun refreshOfAnEmptyFeedListsNewItems() {
        val acme = business("acme")
        // With no items, the first page is empty and the feed gets no adapter.
        val home = homeWithFeed(0)
        assertNull(feed(home).adapter)
        item(acme, "oak table")
        // A sticky RefreshFeed(true) posted on EventBus asks for the refresh.
        EventBus.getDefault().postSticky(RefreshFeed(true))
        until { feed(home).adapter?.itemCount == 1 }
        assertEquals("Oak table", text(row(home, 0), R.id.itemName))
    }

    /** The feed offline: the retry panel, then Retry once the network is back. */
    @Test
    fun feedOfflineShowsRetryPanel() {
        item(business("acme"), "oak table")
        // The network is cut before Home starts, so the first load fails and shows the retry
        // panel.
        offline()
        val home = homeWithFeed(0)
        val panel = home.findViewById<View>(R.id.noInternet)
        assertEquals(listOf(View.VISIBLE.toString(), LanguageConst.NO_NETWORK, LanguageConst.RETRY),
            listOf(panel.visibility.toString(), text(panel, R.id.noInternetTxt), text(panel, R.id.retry)))
        offline(false)
        // Once the network is back, Retry loads the feed and hides the panel.
        tap(panel, R.id.retry)
        until { feed(home).adapter?.itemCount == 1 }
        assertEquals(View.GONE, panel.visibility)
        assertEquals("Oak table", text(row(home, 0), R.id.itemName))
    }

    @Test
    fun likeAndUnlikeAnItem() {
        val oak = item(business("acme"), "oak table")
        val me = member("ann")
        val home = homeWithFeed()
        tap(row(home, 0), R.id.like)
        // The like is sent in the background, so the test waits for both the push and the user's
        // stored like.
        until { pushes().isNotEmpty() && likes(me).isNotEmpty() }
        assertEquals("1", text(row(home, 0), R.id.likeCount))
        assertEquals(listOf(oak), likes(me))
        assertEquals(listOf(listOf("fcm-acme", "notif_todo_like", "1 new like", "@ann liked your Design", oak)), pushes())
        // The like is also kept in Room under the item's id.
        assertEquals(listOf(oak), dao.getUserLikes().map { it.itemId })

        tap(row(home, 0), R.id.like)
        until { likes(me).isEmpty() }
        assertEquals("0", text(row(home, 0), R.id.likeCount))
        assertEquals(0, dao.getUserLikes().size)
        // Unliking removes the like from the server and Room and sends no second push.
        assertEquals(1, pushes().size)
    }

    /** Counts show as "1k", "1.1k"; liking must not read that label back as a number (feed and details). */
    @Test
    fun likeCountsOverAThousand() {
        val oak = item(business("acme"), "oak table")
        ApiClient().let { api ->
            repeat(1099) {
                val fan = api.registerBusiness("fan$it@mail.example", "secret1", null, null, null, null).toBlocking().single()
                api.updateUserInteraction(oak, "like", "Add", fan.userToken, fan.user[0].userId).toBlocking().single()
            }
        }
        member("ann")
        val home = homeWithFeed()
        // 1099 is shown as "1k"; one more like makes 1100, shown as "1.1k".
        assertEquals("1k", text(row(home, 0), R.id.likeCount))
        tap(row(home, 0), R.id.like)
        assertEquals("1.1k", text(row(home, 0), R.id.likeCount))

        // The details page reads the same count, and unliking there drops it back to 1099, shown
        // as "1k".
        tap(viewer(0, home).window.decorView, R.id.details)
        val like = next(DesignDetailsActivity::class.java).findViewById<TextView>(R.id.like)
        until { like.text.toString() == "1.1k" }
        like.performClick()
        assertEquals("1k", like.text.toString())
    }

    /** A like's gates: logged out, no user name, offline. */
    @Test
    fun likeNeedsLoginUserNameAndNetwork() {
        item(business("acme"), "oak table")
        val home = homeWithFeed()
        tap(row(home, 0), R.id.like)
        // Signed out, a like opens the login dialog; back dismisses it.
        assertTrue(home.supportFragmentManager.findFragmentByTag("authDialogFragment")!!.isAdded)
        home.onBackPressed(); idle()

        signIn()
        tap(row(home, 0), R.id.like)
        // Signed in without a username, the like shows the complete-profile snackbar.
        assertEquals(LanguageConst.COMPLETE_YOUR_PROFILE, snackbar(home))
        offline()
        tap(row(home, 0), R.id.like)
        // Offline, the like is refused with a toast, and the count and Room stay unchanged.
        assertEquals(LanguageConst.NO_NETWORK, toast())
        assertEquals("0", text(row(home, 0), R.id.likeCount))
        assertEquals(0, dao.getUserLikes().size)
    }

    @Test
    fun shareAnItemLink() {
        val oak = item(business("acme"), "oak table")
        // Signed out, the link is shared all the same.
        tap(row(homeWithFeed(), 0), R.id.share)
        assertEquals(Intent.ACTION_SEND, started().action)
        member("ann")
        val home = homeWithFeed()
        tap(row(home, 0), R.id.share)
        // Signed in, a share also raises item_shares on the server to 1.
        until { server.items().first { it["item_id"].asString == oak }["item_shares"].asInt == 1 }
        assertEquals(LanguageConst.SHARING, toast())
        val sent = started()
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The shared text is split into lines: the lines before the last are the message and the
        // item name, and the last line is the link.
        val lines = sent.getStringExtra(Intent.EXTRA_TEXT)!!.split("\n")
        assertEquals(listOf(LanguageConst.CHECKOUT_THIS_CREATION, "oak table"), lines.dropLast(1))
        // Resolving the link through FirebaseDynamicLinks yields the item's inventory address with
        // the item_id in it.
        val opened = FirebaseDynamicLinks.getInstance().getDynamicLink(Intent(Intent.ACTION_VIEW, Uri.parse(lines.last()))).result!!.link
        assertEquals("https://www.store.example/inventory/$oak", opened.toString())
    }

    @Test
    fun saveAnItemToACollection() {
        val oak = item(business("acme"), "oak table")
        collection(member("ann"), "Living room")
        val home = homeWithFeed()
        // The save dialog needs the member's collections, so the test waits until
        // Constant.collectionList is filled.
        until { Constant.collectionList.isNotEmpty() }
        tap(row(home, 0), R.id.save)
        val dialog = saveInto(home, "Living room")
        until { pushes().isNotEmpty() && text(row(home, 0), R.id.save) == LanguageConst.SAVED }
        assertEquals(LanguageConst.ITEM_SAVED, snackbar(home))
        snackbarLeaves()
        assertFalse(dialog.isAdded)
        // The collection stores the item's server _id, not its item_id.
        assertEquals(listOf(oid(oak)), server.collections().single()["collection_items"].asJsonArray.map { it.asString })
        assertEquals(listOf(listOf("fcm-acme", "notif_todo_save", "1 item saved", "@ann saved your Design", oak)), pushes())

        // Saving an item that is already saved only shows a snackbar.
        tap(row(home, 0), R.id.save)
        assertEquals(LanguageConst.ITEM_ALREADY_SAVED, snackbar(home))
    }

    /** Saving's other ways: logged out, no collection to pick, and a collection made from the dialog. */
    @Test
    fun saveNeedsLoginAndCanMakeACollection() {
        item(business("acme"), "oak table")
        val home = homeWithFeed()
        tap(row(home, 0), R.id.save)
        assertTrue(home.supportFragmentManager.findFragmentByTag("authDialogFragment")!!.isAdded)
        home.onBackPressed(); idle()

        member("ann")
        tap(row(home, 0), R.id.save)
        tap(shown<SaveInventoryDialog>(home, "saveInventoryDialogFragment").requireView(), R.id.collectionName)
        // With no collection, opening the picker shows a snackbar instead of the sheet.
        assertEquals(LanguageConst.NO_COLLECTION_FOUND, snackbar(home))
        tap(shown<SaveInventoryDialog>(home, "saveInventoryDialogFragment").requireView(), R.id.createCollection)
        val create = shown<Fragment>(home, "createCollectionDialogFragment").requireView()
        create.findViewById<TextView>(R.id.collectionName).text = "Dining"
        // A collection created from the dialog becomes the dialog's selected collection once the
        // create dialog closes.
        tap(create, R.id.createCollection)
        until { home.supportFragmentManager.findFragmentByTag("createCollectionDialogFragment") == null }
        val dialog = shown<SaveInventoryDialog>(home, "saveInventoryDialogFragment").requireView()
        assertEquals("Dining", text(dialog, R.id.collectionName))
        tap(dialog, R.id.addInventory)
        until { text(row(home, 0), R.id.save) == LanguageConst.SAVED }
        // The server ends with one collection, Dining, holding one item.
        assertEquals(listOf("Dining" to 1), server.collections().map { it["collection_name"].asString to it["collection_items"].asJsonArray.size() })
    }

    @Test
    fun homeQuickOptions() {
        val home = homeWithFeed(0)
        val options = home.findViewById<RecyclerView>(R.id.optionItems)
        // Each option is scrolled into view before its icon is tapped, so its holder exists.
        fun option(i: Int) { options.scrollToPosition(i); idle(); tap(options.findViewHolderForAdapterPosition(i)!!.itemView, R.id.icon) }
        fun opened(extra: String) = started().let { it.component!!.className to it.getStringExtra(extra) }
        option(0)
        // Options 0 and 2 open InventoryActivity with item_type Design and Product; option 3 opens
        // the blog.
        assertEquals(InventoryActivity::class.java.name to "Design", opened("item_type"))
        option(2)
        assertEquals(InventoryActivity::class.java.name to "Product", opened("item_type"))
        option(3)
        assertEquals(BlogActivity::class.java.name, started().component!!.className)
        option(1)
        // Option 1 opens no activity; it moves the main pager to page 1.
        assertEquals(1, home.findViewById<ViewPager>(R.id.mainViewPager).currentItem)
        tap(home.window.decorView, R.id.search)
        assertEquals(SearchActivity::class.java.name to "in all", opened("searchType"))
    }

    @Test
    fun bellOpensTheInboxAndClearsTheBadge() {
        // The flag is set before Home starts, so the badge shows on launch.
        Prefs.putBoolean("isNotifAvailable", true)
        val home = homeWithFeed(0)
        val badge = home.findViewById<View>(R.id.notifBadge)
        assertEquals(View.VISIBLE, badge.visibility)
        tap(home.window.decorView, R.id.notification)
        // Tapping the bell hides the badge at once, clears the flag and opens the inbox.
        assertEquals(View.GONE, badge.visibility)
        next(NotificationActivity::class.java)
        assertFalse(Prefs.getBoolean("isNotifAvailable"))
    }
}
