/*
 * Robolectric tests cover the Businesses tab on Home (listing, paging, filters, search, offline)
 * and a business's profile screen (details, contact intents, portfolio, share, reviews and hours)
 * against the AppTest server. Accounts, reviews and items are seeded through ApiClient; the
 * screens are then opened from Home or built straight from the Intent the app sends. RecyclerView
 * helpers scroll each row into view before reading it, and tap() walks up from a row's text to the
 * view that takes clicks, as a finger would. Location and permission answers are set through
 * Robolectric shadows, and most checks wait with idleUntil or until() for background loads before
 * asserting.
 */
package com.caldatec.app.business

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldatec.app.AppTest
import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.HourModel
import com.caldatec.app.model.Project
import com.caldatec.app.model.UserModel
import com.caldatec.app.model.UserResponsePojo
import com.caldatec.app.ui.activities.businessDetails.BusinessDetailsActivity
import com.caldatec.app.ui.activities.businessDetails.fragment.details.DetailsFragment
import com.caldatec.app.ui.activities.inventoryView.InventoryViewActivity
import com.caldatec.app.ui.activities.parent.ParentActivity
import com.caldatec.app.ui.activities.parent.fragment.business.BusinessFragment
import com.caldatec.app.ui.activities.search.SearchActivity
import com.caldatec.app.ui.activities.updateProfile.UpdateProfileActivity
import com.caldatec.app.ui.dialogs.rating.RatingDialog
import com.caldatec.app.ui.dialogs.timing.TimingDialog
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.atomic.AtomicBoolean
import rx.functions.Action0
import rx.plugins.RxJavaHooks

/** The Businesses tab, and a business's profile, contacts, portfolio, share, reviews and hours. */
class BusinessTest : AppTest() {
    /**
     * A getter, so each use reads the application Robolectric has set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The device's last known GPS position, set by location(true); distances in the distance
     * filter tests are measured from it.
     */
    private val manama = Location(LocationManager.GPS_PROVIDER).apply { latitude = 26.2235; longitude = 50.5876; time = 1 }

    /** A business account on the server, its profile filled in through ApiClient as the profile editor sends it. */
    private fun business(email: String, name: String, edit: UserModel.() -> Unit = {}): UserResponsePojo {
        val core = ApiClient().registerBusiness(email, "secret1", null, null, null, null).toBlocking().single()
        val user = core.user[0].apply { userType = "Business"; username = email.substringBefore('@'); businessNameEnglish = name; edit() }
        return ApiClient().updateUserDetails(user, core.userToken).toBlocking().single()
    }

    /** A signed-in member with a user name (and a country), stored as the app stores it. */
    private fun member(name: String, country: String = ""): UserResponsePojo {
        // Uses AppTest's signIn, then writes the updated user to Room, where the app reads the
        // current member.
        val core = signIn()
        val user = ApiClient().updateUserDetails(core.user[0].apply { username = name; userCountry = country }, core.userToken).toBlocking().single()
        CaldatecRoomDb.getAppDatabase(app).caldatecRoomDao().insertUser(user.user[0])
        return user
    }

    /**
     * Posts a review of [business] from a new account named [by], which has no device session; the
     * business is identified by its userId, not by its _id.
     */
    private fun review(business: UserResponsePojo, by: String, rating: Float, comment: String) {
        val core = ApiClient().registerBusiness("$by@mail.example", "secret1", null, null, null, null).toBlocking().single()
        ApiClient().updateUserDetails(core.user[0].apply { username = by }, core.userToken).toBlocking().single()
        ApiClient().updateBusinessRating(JsonObject().apply {
            add("user_review", JsonObject().apply { addProperty("rating", rating); addProperty("comment", comment); addProperty("comment_by", core.user[0]._id) })
            addProperty("business_id", business.user[0].userId)
        }, core.userToken).toBlocking().single()
    }

    /**
     * Parses JSON into an app model type, such as the category and subcategory objects, which
     * carry only an _id here.
     */
    private inline fun <reified T> json(text: String): T = Gson().fromJson(text, T::class.java)
    /**
     * The server's record for [user], looked up by _id; first() fails if there is none.
     */
    private fun stored(user: UserResponsePojo) = server.users().first { it["_id"].asString == user.user[0]._id }

    /** Home, then the Businesses tab once its first page is shown. */
    private fun businessTab(parent: ParentActivity = launchHome()): RecyclerView {
        parent.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_business
        // tab() requires exactly one BusinessFragment to be attached.
        val list = tab(parent).requireView().findViewById<RecyclerView>(R.id.businessList)
        // Returns only once the first page has at least one row.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    private fun tab(a: FragmentActivity) = a.supportFragmentManager.fragments.filterIsInstance<BusinessFragment>().single()

    /** A business's page, opened with the Intent the list, the profile badge and the mentions send. */
    private fun profile(user: UserResponsePojo) = Robolectric.buildActivity(BusinessDetailsActivity::class.java,
        Intent(app, BusinessDetailsActivity::class.java).putExtra("businessUserData", user.user[0])).setup().get().also { idle() }

    private inline fun <reified T : Fragment> Fragment.child() = childFragmentManager.fragments.filterIsInstance<T>().single()
    private inline fun <reified T : Fragment> FragmentActivity.frag() = supportFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * Flattens a view tree into all its TextViews, depth-first; other leaf views are dropped.
     */
    private fun texts(v: View): List<TextView> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull(v as? TextView)

    /** What [read] sees on each row that is drawn, scrolling to it as the user does. */
    private fun <T : Any> RecyclerView.rows(read: (View) -> T): List<T> =
        (0 until (adapter?.itemCount ?: 0)).mapNotNull { scrollToPosition(it); idle(); findViewHolderForAdapterPosition(it)?.itemView?.let(read) }
    private fun RecyclerView.texts(id: Int) = rows { it.findViewById<TextView>(id).text.toString() }
    private fun RecyclerView.names() = texts(R.id.businessName)

    /** Taps the row showing [text], as a finger does: on the nearest view around it that takes taps. */
    private fun RecyclerView.tap(text: String) {
        // The index of the first drawn row that has a TextView with exactly [text]; if none has
        // it, the index is -1 and the !! below fails.
        val at = rows { row -> texts(row).any { it.text.toString() == text } }.indexOf(true)
        scrollToPosition(at)
        idle()
        var v: View = texts(findViewHolderForAdapterPosition(at)!!.itemView).first { it.text.toString() == text }
        // Climbs from the text to the nearest ancestor with a click listener; if none exists up to
        // the root, the cast to View fails.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        idle()
    }

    /** Waits for the screen to show [expected], and checks it does. */
    private fun <T> until(expected: T, actual: () -> T) { idleUntil { actual() == expected }; assertEquals(expected, actual()) }

    /**
     * The newest snackbar text in the window, or null when none is showing.
     */
    private fun snackbar(a: Activity) = texts(a.window.decorView).lastOrNull { it.id == R.id.snackbar_text }?.text?.toString()
    /**
     * The app's toasts use a custom layout; its my_custom_toast TextView holds the message.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.my_custom_toast)?.text?.toString()
    /**
     * Takes the oldest activity the app started off the queue; each call consumes one intent.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /**
     * Turns GPS on or off, keeps the network provider off, and grants coarse location in both
     * cases, so location(false) means providers off, not permission missing.
     */
    private fun location(enabled: Boolean) = shadowOf(app.getSystemService(LocationManager::class.java)).apply {
        setProviderEnabled(LocationManager.GPS_PROVIDER, enabled)
        setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        // The last known location is set only when GPS is on, so with location(false) there is
        // none.
        if (enabled) setLastKnownLocation(LocationManager.GPS_PROVIDER, manama)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @Test
    fun browseBusinesses() {
        // A business with an empty name must not appear in the list.
        business("nameless@mail.example", "")
        (1..11).forEach { business("b$it@mail.example", "Studio $it") }
        val list = businessTab()
        // Before scrolling, the list shows Studio 1 to 9; scrolling to the end loads the rest,
        // giving Studio 1 to 11 in creation order.
        assertEquals((1..9).map { "Studio $it" }, list.names())
        list.smoothScrollBy(0, 5000)
        idleUntil { list.adapter!!.itemCount > 9 }
        assertEquals((1..11).map { "Studio $it" }, list.names())
        assertEquals("@b11", list.texts(R.id.userName).last())
    }

    @Test
    fun filterByCategorySubcategoryAndCity() {
        business("oak@mail.example", "Oak Interiors") { businessCategory = json("""{"_id":"bcat01"}"""); businessCity = "city02" }
        business("desk@mail.example", "Desk Depot") { businessCategory = json("""{"_id":"bcat02"}"""); businessSubCategory = json("""{"_id":"bsub04"}"""); businessCity = "city02" }
        business("sofa@mail.example", "Sofa Souq") { businessCategory = json("""{"_id":"bcat02"}"""); businessSubCategory = json("""{"_id":"bsub03"}"""); businessCity = "city02" }
        business("lamp@mail.example", "Lamp Lab") { businessCategory = json("""{"_id":"bcat02"}"""); businessCity = "city01" }
        val parent = launchHome()
        val list = businessTab(parent)
        val fragment = tab(parent)
        val chips = fragment.requireView().findViewById<RecyclerView>(R.id.filterType)
        chips.tap("Subcategory")
        // Subcategory before any Category is refused with a snackbar instead of opening a sheet.
        assertEquals(LanguageConst.NO_CATEGORY_SELECTED, snackbar(parent))

        chips.tap("Category")
        fragment.child<DialogFragment>().requireView().findViewById<RecyclerView>(R.id.filterItems).tap("Furniture")
        // Furniture matches the three businesses given category bcat02; Oak Interiors (bcat01)
        // drops out.
        until(listOf("Desk Depot", "Sofa Souq", "Lamp Lab")) { list.names() }
        chips.tap("City")
        fragment.child<DialogFragment>().requireView().findViewById<RecyclerView>(R.id.filterItems).tap("Muharraq")
        // Muharraq keeps the two bcat02 businesses in city02; Lamp Lab is in city01.
        until(listOf("Desk Depot", "Sofa Souq")) { list.names() }
        chips.tap("Subcategory")
        val subcategories = fragment.child<DialogFragment>().requireView().findViewById<RecyclerView>(R.id.filterItems)
        // The subcategory sheet shows only the subcategories of the chosen category.
        assertEquals(listOf("Home Furniture", "Office Furniture"), subcategories.rows { (it as TextView).text.toString() })
        subcategories.tap("Office Furniture")
        until(listOf("Desk Depot")) { list.names() }
        // The applied filter chips read in the order the filters were chosen.
        assertEquals(listOf("Furniture", "Muharraq", "Office Furniture"),
            fragment.requireView().findViewById<RecyclerView>(R.id.appliedFilterItems).texts(R.id.user))
    }

    @Test
    fun filterByDistance() {
        business("adliya@mail.example", "Adliya Works") { locationLat = 26.2100; locationLong = 50.5960 }
        business("riffa@mail.example", "Riffa Build") { locationLat = 26.1300; locationLong = 50.5550 }
        business("seef@mail.example", "Seef Studio") { locationLat = 26.2350; locationLong = 50.5400 }
        location(true)
        val parent = launchHome()
        val list = businessTab(parent)
        tab(parent).requireView().findViewById<RecyclerView>(R.id.filterType).tap("Distance")
        tab(parent).child<DialogFragment>().requireView().findViewById<RecyclerView>(R.id.filterItems).tap("10")
        // From the last known location, Adliya Works is about 1.7 km away, Seef Studio about 4.9
        // km and Riffa Build about 10.9 km, so only Riffa falls outside the 10 choice.
        until(listOf("Adliya Works", "Seef Studio")) { list.names() }
    }

    /** The distance filter without the location permission: a denial stops the spinner and asks no more, a grant loads by distance, no fix says so. */
    @Test
    fun distanceFilterWaitsForThePermissionAndAFix() {
        business("adliya@mail.example", "Adliya Works") { locationLat = 26.2100; locationLong = 50.5960 }
        business("riffa@mail.example", "Riffa Build") { locationLat = 26.1300; locationLong = 50.5550 }
        val parent = launchHome()
        val list = businessTab(parent)
        val spinner = tab(parent).requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        var asked: Any? = null
        // Answers the last permission request by returning the result of the activity the request
        // started, with the framework's names and results extras; a grant also turns location on
        // first.
        fun answer(result: Int) = shadowOf(parent).lastRequestedPermission.also {
            asked = it
            if (result == PackageManager.PERMISSION_GRANTED) location(true)
            shadowOf(parent).receiveResult(shadowOf(parent).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", it.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
            idle()
        }
        /** Picks 10 km; the sheet asks for the permission as it opens (denied here), the list may ask again ([result]). */
        fun distance(result: Int?) {
            tab(parent).requireView().findViewById<RecyclerView>(R.id.filterType).tap("Distance")
            // A non-null [result] means the permission is still missing, so the sheet's own
            // request is answered first, always with a denial.
            result?.let { answer(PackageManager.PERMISSION_DENIED) }
            tab(parent).child<DialogFragment>().requireView().findViewById<RecyclerView>(R.id.filterItems).tap("10")
            result?.let { answer(it) }
        }
        // Denied twice: after that no further request may be made, and the pull-to-refresh spinner
        // must have stopped.
        distance(PackageManager.PERMISSION_DENIED)
        assertEquals(listOf(asked, false), listOf(shadowOf(parent).lastRequestedPermission, spinner.isRefreshing))
        distance(PackageManager.PERMISSION_GRANTED)
        // Riffa Build, about 10.9 km from the last known location, is left out.
        until(listOf("Adliya Works")) { list.names() }
        location(false)
        // Permission is already granted (location(false) grants it too), so no request comes; with
        // providers off the app asks to enable location and stops the spinner.
        distance(null)
        assertEquals(listOf(LanguageConst.ENABLE_LOCATION, false), listOf(snackbar(parent), spinner.isRefreshing))
    }

    @Test
    fun detectCountryByGpsAndFilterByIt() {
        business("gulf@mail.example", "Gulf Decor") { userCountry = "Bahrain" }
        business("najd@mail.example", "Najd Build") { userCountry = "Saudi Arabia" }
        val me = signIn()
        location(false)
        val parent = launchHome()
        val list = businessTab(parent)
        // Without a location the list is not narrowed by country.
        assertEquals(listOf("Gulf Decor", "Najd Build"), list.names())
        // The app asked, through an IntentSender request with GPS_PERMISSION_INT, for location to
        // be turned on, and recorded in Prefs that it did.
        assertEquals(Constant.GPS_PERMISSION_INT, shadowOf(parent).lastIntentSenderRequest.requestCode)
        assertTrue(Prefs.getBoolean("isLocationPrompted"))
        // The user turns location on in the settings screen the prompt opened, and comes back.
        location(true)
        // Delivers RESULT_OK for that request code, as coming back from the settings screen does.
        shadowOf(parent).callOnActivityResult(Constant.GPS_PERMISSION_INT, Activity.RESULT_OK, null)
        until(listOf("Gulf Decor")) { list.names() }
        // The detected country is saved both on the server record and in the Room user, as well as
        // being applied as a filter.
        assertEquals("Bahrain", stored(me)["user_country"].asString)
        assertEquals("Bahrain", CaldatecRoomDb.getAppDatabase(app).caldatecRoomDao().getUserDetails().userCountry)
        val chips = tab(parent).requireView().findViewById<RecyclerView>(R.id.appliedFilterItems)
        // Reads the chips' child views directly rather than by adapter position.
        assertEquals(listOf("Bahrain"), (0 until chips.childCount).map { text(chips.getChildAt(it), R.id.user) })
    }

    @Test
    fun searchBusinesses() {
        business("oak@mail.example", "Oak Works")
        business("pine@mail.example", "Pine Co")
        val parent = launchHome()
        businessTab(parent)
        tab(parent).requireView().findViewById<View>(R.id.searchField).performClick()
        val search = next(SearchActivity::class.java)
        // The search screen is told, through the "searchType" extra, that it searches businesses.
        assertEquals("in business", search.intent.getStringExtra("searchType"))
        val field = search.findViewById<TextView>(R.id.searchField)
        field.text = "oak"
        // Only the Enter key runs the search; setting the text alone does not.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        idle()
        // The results are shown by a BusinessFragment inside SearchActivity, with its own search
        // field hidden.
        val results = tab(search).requireView()
        assertEquals(View.GONE, results.findViewById<View>(R.id.search).visibility)
        val list = results.findViewById<RecyclerView>(R.id.businessList)
        idleUntil { list.adapter != null }
        assertEquals(listOf("Oak Works"), list.names())
    }

    @Test
    fun viewBusinessProfile() {
        val oak = business("oak@mail.example", "Oak Works") {
            businessDescriptionEnglish = "Kitchens and wardrobes"; businessCategory = json("""{"_id":"bcat01"}"""); address = " Road 12, Manama "
            businessHours = HourModel.days.joinToString(",", "[", "]") { """{"day":"$it","from":"09:00 AM","to":"05:00 PM"}""" }
            // Empty from/to values in the leisure hours are what make the page show "Holiday".
            leisureHours = HourModel.days.joinToString(",", "[", "]") { """{"day":"$it","from":"","to":""}""" }; phoneNumber = "17000000"; businessEmail = "hello@oak.example"; webLink = "oak.example"
            locationLat = 26.21; locationLong = 50.59; fbLink = "oakworks"
        }
        // Ratings of 4 and 5 give the average 4.5 and the count "2 Reviews" asserted below.
        review(oak, "rita", 4f, "Great")
        review(oak, "sami", 5f, "Superb")
        member("ann")
        val list = businessTab()
        list.tap("Oak Works")
        val page = next(BusinessDetailsActivity::class.java)
        idle()
        assertEquals("Oak Works", text(page, R.id.businessName))
        assertEquals(4.5f, page.findViewById<RatingBar>(R.id.rating).rating)
        assertEquals("2 Reviews", text(page, R.id.reviewCount))
        listOf(R.id.call, R.id.email, R.id.map, R.id.website, R.id.facebook, R.id.rate).forEach { assertTrue(page.findViewById<View>(it).isShown) }
        // Links are shown only for the fields set above; Instagram, Twitter and YouTube were left
        // empty.
        listOf(R.id.instagram, R.id.twitter, R.id.youtube).forEach { assertFalse(page.findViewById<View>(it).isShown) }
        // The address is shown trimmed of the spaces it was saved with.
        assertEquals(listOf("Kitchens and wardrobes", "Interior Design", "Road 12, Manama"),
            listOf(R.id.businessDescription, R.id.businessCategory, R.id.businessAddress).map { text(page, it) })
        assertTrue(text(page, R.id.timing).endsWith("  09:00 AM - 05:00 PM"))
        assertEquals("Holiday", text(page, R.id.leisureHours))
        val reviews = page.findViewById<RecyclerView>(R.id.reviews)
        // Reviews list newest first: sami reviewed after rita.
        until(listOf("sami", "rita")) { reviews.texts(R.id.username) }
        assertEquals(listOf("Superb", "Great"), reviews.texts(R.id.review))
    }

    @Test
    fun contactBusiness() {
        val oak = business("oak@mail.example", "Oak Works") {
            phoneNumber = "17000000"; businessEmail = "hello@oak.example"; webLink = "oak.example"; locationLat = 26.21; locationLong = 50.59
            fbLink = "oakworks"; instagramLink = "oak.works"; twitterLink = "oakworks"; youtubeLink = "UCoak"
        }
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        // Registers an app that handles mailto: SENDTO, so the email button has somewhere to go.
        shadowOf(app.packageManager).addResolveInfoForIntent(mail, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "Compose" } })
        val page = profile(oak)
        fun tap(id: Int): Intent { page.findViewById<View>(id).performClick(); return started()!! }
        // Each tap must have started an activity; started() consumes its intent, so every tap is
        // checked against its own intent.
        tap(R.id.call).let { assertEquals(Intent.ACTION_DIAL to "tel:17000000", it.action to it.dataString) }
        tap(R.id.email).let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals(listOf("hello@oak.example"), it.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
            assertEquals("caldatec - query/استفسار", it.getStringExtra(Intent.EXTRA_SUBJECT))
        }
        // The map intent carries the coordinates both as the point and as the query, and is aimed
        // at the Google Maps package.
        tap(R.id.map).let { assertEquals("geo:26.21,50.59?q=26.21,50.59" to "com.google.android.apps.maps", it.dataString to it.`package`) }
        assertEquals("http://oak.example", tap(R.id.website).dataString)
        // Each social handle is turned into that site's full URL, and every one is opened with
        // ACTION_VIEW.
        assertEquals(listOf("https://www.facebook.com/oakworks", "http://instagram.com/_u/oak.works", "https://twitter.com/oakworks", "http://www.youtube.com/channel/UCoak"),
            listOf(R.id.facebook, R.id.instagram, R.id.twitter, R.id.youtube).map { tap(it).also { i -> assertEquals(Intent.ACTION_VIEW, i.action) }.dataString })
    }

    @Test
    fun browsePortfolio() {
        val oak = business("oak@mail.example", "Oak Works")
        val id = oak.user[0]._id
        // item() returns the item_id; folders take the record _id, so each item is looked up on
        // the server.
        val items = listOf(item(oak, "Oak kitchen"), item(oak, "Oak wardrobe")).map { i -> server.items().first { it["item_id"].asString == i }["_id"].asString }
        ApiClient().createProject("Empty", "", "", "", "Public", id, oak.userToken).toBlocking().single()
        val kitchens = ApiClient().createProject("Kitchens", "Fitted kitchens", "", "", "Public", id, oak.userToken).toBlocking().single().project.projectId
        // Several items are added in one call as a comma-joined list of _ids.
        ApiClient().updateProject(kitchens, "Add", items.joinToString(","), id, null, oak.userToken).toBlocking().single()
        val page = profile(oak)
        page.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val folders = page.findViewById<RecyclerView>(R.id.projectItems)
        idleUntil { folders.adapter != null }
        // The folder with no items is not shown, so there is exactly one card, and it carries the
        // description "Fitted kitchens".
        val card = folders.rows { it }.single()
        assertEquals("Fitted kitchens", card.findViewById<TextView>(R.id.projectName).text.toString())
        assertEquals(2, card.findViewById<RecyclerView>(R.id.imageItems).adapter!!.itemCount)
        folders.tap("Fitted kitchens")
        val open = started()!!
        assertEquals(InventoryViewActivity::class.java.name, open.component!!.className)
        // The folder opens in "projectView" mode, for the business as its creator, with both items
        // in the Project extra.
        assertEquals(listOf("projectView", id), listOf(open.getStringExtra("type"), open.getStringExtra("createdBy")))
        assertEquals(2, (open.getSerializableExtra("project") as Project).projectItems.size)
        // A visitor's folder cards have no menu.
        val list = Robolectric.buildActivity(InventoryViewActivity::class.java, open).setup().get().findViewById<RecyclerView>(R.id.collectionViewList)
        // Opened by a visitor (nobody is signed in here), item rows show no ⋮ menu.
        assertEquals(listOf(false, false), list.rows { it.findViewById<View>(R.id.menuOption).isShown })
    }

    /** The portfolio with more folders than fit: a card reused for another folder opens that folder from its images. */
    @Test
    fun reusedFolderCardOpensItsOwnFolder() {
        val oak = business("oak@mail.example", "Oak Works")
        val id = oak.user[0]._id
        (1..5).forEach { n ->
            val chair = item(oak, "Chair $n").let { i -> server.items().first { it["item_id"].asString == i }["_id"].asString }
            val folder = ApiClient().createProject("Folder $n", "", "", "", "Public", id, oak.userToken).toBlocking().single().project.projectId
            ApiClient().updateProject(folder, "Add", chair, id, null, oak.userToken).toBlocking().single()
        }
        val page = profile(oak)
        page.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val folders = page.findViewById<RecyclerView>(R.id.projectItems)
        idleUntil { folders.adapter != null }
        val opened = folders.rows { card ->
            val images = card.findViewById<RecyclerView>(R.id.imageItems)
            // The card's first image; a down and an up at its centre make a tap the image list
            // itself handles.
            val image = images.getChildAt(0)
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                images.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, image.x + image.width / 2f, image.y + image.height / 2f, 0))
            }
            // Pairs the name the card shows with the name of the folder its image opened.
            text(card, R.id.projectName) to (started()!!.getSerializableExtra("project") as Project).projectName
        }
        assertEquals(5, opened.size)
        // Every card, reused or not, must open the folder it shows.
        assertEquals(opened.map { it.first }, opened.map { it.second })
    }

    @Test
    fun shareBusiness() {
        val oak = business("oak@mail.example", "Oak Works")
        val page = profile(oak)
        page.findViewById<View>(R.id.share).performClick()
        idle()
        assertEquals(LanguageConst.SHARING, toast())
        val share = started()!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith("Find Oak Works on Caldatec\n\n"))
        // The link is the last line of the shared text, and Firebase Dynamic Links must resolve it
        // to this business's page.
        val link = FirebaseDynamicLinks.getInstance().getDynamicLink(Intent(Intent.ACTION_VIEW, Uri.parse(text.lines().last()))).result!!.link
        assertEquals("https://www.store.example/business/${oak.user[0]._id}", link.toString())
    }

    @Test
    fun rateAndEditMyReview() {
        val oak = business("oak@mail.example", "Oak Works")
        ApiClient().updateUserFcm(oak.userToken, "oak@mail.example", "fcm-oak").toBlocking().single()
        val ann = member("ann")
        val list = businessTab()
        list.tap("Oak Works")
        val page = next(BusinessDetailsActivity::class.java)
        page.findViewById<View>(R.id.rate).performClick()
        idle()
        // The empty Home feed's "No item found" bar goes first; mine is not queued behind it.
        snackbarLeaves()
        fun rate(dialog: DialogFragment, stars: Float, comment: String) {
            dialog.requireView().findViewById<RatingBar>(R.id.rating).rating = stars
            dialog.requireView().findViewById<TextView>(R.id.reviewBody).text = comment
            dialog.requireView().findViewById<View>(R.id.submit).performClick()
        }
        rate(page.frag<DetailsFragment>().child<RatingDialog>(), 4f, "Lovely kitchen")
        val reviews = page.findViewById<RecyclerView>(R.id.reviews)
        // Waits for both the owner's push and the new review row.
        idleUntil { server.outbox().isNotEmpty() && (reviews.adapter?.itemCount ?: 0) == 1 }
        assertEquals(LanguageConst.RATED, snackbar(page))
        // After rating, the Rate button is hidden and the header shows the new rating.
        assertEquals(View.GONE, page.findViewById<View>(R.id.rate).visibility)
        assertEquals(4f, page.findViewById<RatingBar>(R.id.rating).rating)
        // The server stores the rating as "4.0" with one review.
        stored(oak).let { assertEquals("4.0", it["ratings"].asString); assertEquals(1, it["user_reviews"].asJsonArray.size()) }
        server.outbox().single().let {
            assertEquals("fcm-oak", it["fcm_token"].asString)
            // The push goes to the owner's token, names the rater by user name and targets the
            // business's _id.
            assertEquals(listOf("notif_todo_review", "@ann has been rated your business profile", oak.user[0]._id),
                listOf("todo", "message", "target").map { k -> it["data"].asJsonObject[k].asString })
        }
        // Edit: my review's menu, Edit, the dialog comes prefilled.
        reviews.rows { it }.single().findViewById<View>(R.id.textViewOptions).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.menu_edit))
        idle()
        val edit = page.frag<RatingDialog>()
        assertEquals(4f, edit.requireView().findViewById<RatingBar>(R.id.rating).rating)
        assertEquals("Lovely kitchen", edit.requireView().findViewById<TextView>(R.id.reviewBody).text.toString())
        rate(edit, 2f, "A door came loose")
        // Editing replaces the review: one review remains, with the new stars, comment and author.
        idleUntil { stored(oak)["ratings"].asString == "2.0" && reviews.texts(R.id.review) == listOf("A door came loose") }
        stored(oak)["user_reviews"].asJsonArray.single().asJsonObject.let {
            assertEquals(listOf("2.0", "A door came loose", ann.user[0]._id), listOf("rating", "comment", "comment_by").map { k -> it[k].asString })
        }
        // Still only one push: editing a review sends none.
        assertEquals(1, server.outbox().size)
        // Back on the list, the row carries the new review.
        page.finish()
        list.tap("Oak Works")
        assertEquals("1 Review", text(next(BusinessDetailsActivity::class.java), R.id.reviewCount))
    }

    /** The first-review check reads the reviews before my rating lands there, even when its answer is slow. */
    @Test
    fun aFirstReviewIsAnnouncedWhenTheReviewLookupIsSlow() {
        val oak = business("oak@mail.example", "Oak Works")
        ApiClient().updateUserFcm(oak.userToken, "oak@mail.example", "fcm-oak").toBlocking().single()
        member("ann")
        businessTab().tap("Oak Works")
        val page = next(BusinessDetailsActivity::class.java)
        page.findViewById<View>(R.id.rate).performClick()
        idle()
        val dialog = page.frag<DetailsFragment>().child<RatingDialog>()
        dialog.requireView().findViewById<RatingBar>(R.id.rating).rating = 5f
        // The first request sent (the review lookup) takes half a second on its way.
        val hook = RxJavaHooks.getOnScheduleAction()
        val slow = AtomicBoolean(true)
        // Wraps every scheduled action; the slow flag lets only the first one sleep 500 ms, and
        // each then runs as before.
        RxJavaHooks.setOnScheduleAction { a -> hook.call(a).let { b -> Action0 { if (slow.getAndSet(false)) Thread.sleep(500); b.call() } } }
        // The wrapper is in place only while the submit click runs; finally restores the saved
        // hook even if the click throws.
        try { dialog.requireView().findViewById<View>(R.id.submit).performClick() } finally { RxJavaHooks.setOnScheduleAction(hook) }
        idleUntil { server.outbox().isNotEmpty() }
        assertEquals(1, stored(oak)["user_reviews"].asJsonArray.size())
        // Even with the review lookup delayed, the one review is stored and the owner gets one
        // review push.
        assertEquals(listOf("notif_todo_review"), server.outbox().map { it["data"].asJsonObject["todo"].asString })
    }

    @Test
    fun viewFullWeeklyHours() {
        val oak = business("oak@mail.example", "Oak Works") {
            // Friday has null hours; every other day runs 09:00 AM to 05:00 PM.
            businessHours = HourModel.days.joinToString(",", "[", "]") { if (it == "Fri") """{"day":"Fri","from":null,"to":null}""" else """{"day":"$it","from":"09:00 AM","to":"05:00 PM"}""" }
        }
        val page = profile(oak)
        page.findViewById<View>(R.id.timing).performClick()
        idle()
        val dialog = page.frag<DetailsFragment>().child<TimingDialog>().requireView()
        assertEquals(LanguageConst.BUSINESS_HOUR, dialog.findViewById<TextView>(R.id.dialogTitle).text.toString())
        val days = dialog.findViewById<RecyclerView>(R.id.optionItems).rows { row ->
            row.findViewById<CheckBox>(R.id.day).let { listOf(it.text, it.isChecked, it.isEnabled, text(row, R.id.from), text(row, R.id.to)).joinToString() }
        }
        // The dialog only shows hours: each day's box is disabled, checked only when it has hours,
        // and Friday's times are blank.
        assertEquals(HourModel.days.map { if (it == "Fri") "Fri, false, false, , " else "$it, true, false, 09:00 AM, 05:00 PM" }, days)
    }

    /** Offline, the tab offers Retry; back online, Retry loads the list. */
    @Test
    fun businessListOfflineRetry() {
        business("gulf@mail.example", "Gulf Decor")
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Kept so the same network can be restored before Retry.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val parent = launchHome()
        parent.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_business
        idle()
        val view = tab(parent).requireView()
        assertTrue(view.findViewById<View>(R.id.noInternet).isShown)
        // Offline, the tab shows the no-network panel with a Retry button.
        assertEquals(listOf(LanguageConst.NO_NETWORK, LanguageConst.RETRY), listOf(R.id.noInternetTxt, R.id.retry).map { text(view, it) })
        shadowOf(connectivity).setActiveNetworkInfo(network)
        view.findViewById<View>(R.id.retry).performClick()
        val list = view.findViewById<RecyclerView>(R.id.businessList)
        idleUntil { list.adapter != null }
        assertEquals(listOf("Gulf Decor"), list.names())
        // A successful Retry hides the no-network panel again.
        assertFalse(view.findViewById<View>(R.id.noInternet).isShown)
    }

    /** A member's stored country is the default filter; no match shows the empty panel; removing the chip lists all. */
    @Test
    fun storedCountryIsTheDefaultFilter() {
        business("gulf@mail.example", "Gulf Decor") { userCountry = "Bahrain" }
        // The member's country Oman has no business, so the default filter leaves the list empty.
        member("ann", "Oman")
        val parent = launchHome()
        parent.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_business
        val view = tab(parent).requireView()
        idleUntil { view.findViewById<View>(R.id.noItem).isShown }
        assertEquals(LanguageConst.NO_BUSINESS, text(view, R.id.noItemMsg))
        val chips = view.findViewById<RecyclerView>(R.id.appliedFilterItems)
        // The applied filter chip is the member's stored country.
        assertEquals(listOf("Oman"), chips.texts(R.id.user))
        chips.rows { it }.single().findViewById<View>(R.id.removeTag).performClick()
        val list = view.findViewById<RecyclerView>(R.id.businessList)
        // Removing the chip reloads the list without the country filter.
        idleUntil { list.adapter?.itemCount == 1 }
        assertEquals(listOf("Gulf Decor"), list.names())
        assertFalse(view.findViewById<View>(R.id.noItem).isShown)
    }

    /** Who may rate: not a visitor, not the owner, not without a user name, not without stars. Opened by id, as a review push opens it. */
    @Test
    fun rateRules() {
        val oak = business("oak@mail.example", "Oak Works")
        // Opened only by "user_oid", so the page loads the business itself; open() waits until its
        // name is shown.
        fun open() = Robolectric.buildActivity(BusinessDetailsActivity::class.java,
            Intent(app, BusinessDetailsActivity::class.java).putExtra("user_oid", oak.user[0]._id)).setup().get().also { a -> idleUntil { text(a, R.id.businessName).isNotEmpty() } }
        // With nobody signed in, the page shows the business but no Rate button.
        assertEquals("Oak Works", text(open().also { assertFalse(it.findViewById<View>(R.id.rate).isShown) }, R.id.businessName))
        CaldatecRoomDb.getAppDatabase(app).caldatecRoomDao().insertUser(oak.user[0])
        Prefs.putBoolean("isLoggedIn", true)
        // Signed in as the business itself: the owner may not rate their own profile.
        assertFalse(open().findViewById<View>(R.id.rate).isShown)

        CaldatecRoomDb.getAppDatabase(app).caldatecRoomDao().clearUserDetails()
        // A signed-in member with no user name yet: tapping Rate asks them to complete their
        // profile.
        signIn()
        val page = open()
        page.findViewById<View>(R.id.rate).performClick()
        idle()
        assertEquals(LanguageConst.COMPLETE_YOUR_PROFILE, snackbar(page))
        // The bar's action opens UpdateProfileActivity.
        texts(page.window.decorView).last { it.id == R.id.snackbar_action }.performClick()
        assertEquals(UpdateProfileActivity::class.java.name, started()!!.component!!.className)

        // The stored member gets a user name, so Rate now opens the dialog.
        CaldatecRoomDb.getAppDatabase(app).caldatecRoomDao().let { it.insertUser(it.getUserDetails().apply { username = "ann" }) }
        page.findViewById<View>(R.id.rate).performClick()
        idle()
        page.frag<DetailsFragment>().child<RatingDialog>().requireView().findViewById<View>(R.id.submit).performClick()
        idle()
        // Submitting with no stars is refused with a toast, and nothing is stored on the server.
        assertEquals(LanguageConst.RATE_THIS_BUSINESS, toast())
        assertEquals(0, stored(oak)["user_reviews"].asJsonArray.size())
    }
}
