/*
 * Robolectric tests of the profile editor, UpdateProfileActivity, reached the way a user reaches
 * it: splash screen, Home, Profile tab, Edit menu. openEditor walks that path after an optional
 * setup on the signed-in user and keeps Home's controller in home, which some tests later restart,
 * so it must run first in each test. The editor's three pages are fragments from its
 * ViewPagerAdapter: page 0 for basic details, page 1 for business details and page 2 for social
 * links. Edits land in the companion object userDetails, which tests poll, and save() pages
 * through and submits. Results are read back from server.users(), the server's outbox and the Room
 * DAO.
 */
package com.caldatec.app.profile

import android.Manifest
import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.caldatec.app.AppTest
import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.UserResponsePojo
import com.caldatec.app.ui.activities.parent.ParentActivity
import com.caldatec.app.ui.activities.parent.ViewPagerAdapter
import com.caldatec.app.ui.activities.settings.SettingsActivity
import com.caldatec.app.ui.activities.splash.SplashActivity
import com.caldatec.app.ui.activities.updateProfile.UpdateProfileActivity
import com.caldatec.app.ui.activities.updateProfile.UpdateProfileActivity.Companion.userDetails
import com.caldatec.app.ui.dialogs.categoriesDialog.CategoriesBottomDialog
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Locale

/** Editing the profile from the Profile tab's Edit menu. */
class ProfileEditTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Looks up the Room DAO of the run's application anew on each use.
     */
    private val dao get() = CaldatecRoomDb.getAppDatabase(app).caldatecRoomDao()
    /**
     * Set by openEditor; tests restart or resume it after the editor closes, and reading it before
     * openEditor throws.
     */
    private lateinit var home: ActivityController<ParentActivity>

    /** The signed-in user as a saved business profile, on the server and in Room. */
    private val business: (UserResponsePojo) -> Unit = { core ->
        val user = core.user[0].apply {
            // Tests read these values back: annsdesign is the user's own name in the username
            // check, the business name must survive a discard, Wood is the single starting
            // material chip, and twitter.com/old fills the links page.
            userType = "Business"; username = "annsdesign"; businessNameEnglish = "Ann's Design"
            businessEmail = "studio@annsdesign.example"; dealsIn = listOf("Wood"); twitterLink = "twitter.com/old"
        }
        dao.insertUser(ApiClient().updateUserDetails(user, core.userToken).toBlocking().single().user[0])
    }

    /** Launcher, Profile tab, menu Edit; Home is paused and stopped behind the editor as Android does, and its snackbar left to go. */
    private fun openEditor(setup: (UserResponsePojo) -> Unit = {}): UpdateProfileActivity {
        // Setup runs on the sign-in result before any activity is built, so whatever it stores is
        // in place when the splash screen starts.
        setup(signIn())
        Prefs.putBoolean("isNewInstall", true)
        Prefs.putString("selectedLang", "english")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        // Home is built from the intent the splash screen started, so it gets the same extras it
        // would get in the app.
        home = Robolectric.buildActivity(ParentActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        home.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_profile
        idle()
        shadowOf(home.get()).clickMenuItem(R.id.menu_edit)
        // Home is paused before the editor is created and stopped only after it exists, the order
        // Android uses when one activity covers another.
        home.pause()
        // The wait on Constant.businessCities ensures the city list offered on the business page
        // has loaded before any test uses it.
        return next(UpdateProfileActivity::class.java).also { home.stop(); idleUntil { Constant.businessCities.isNotEmpty() }; snackbarLeaves() }
    }

    /**
     * Page 0 holds the basic details, page 1 the business details and page 2 the social links.
     */
    private fun UpdateProfileActivity.page(i: Int): Fragment =
        (findViewById<ViewPager>(R.id.viewPager).adapter as ViewPagerAdapter).getFragment(i)

    private fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)
    /**
     * Idles after the click so that posted work and any dialogs started are in place when the
     * caller looks.
     */
    private fun Fragment.tap(id: Int) = requireView().findViewById<View>(id).performClick().also { idle() }
    private fun Fragment.shown(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    /**
     * Flattens a view tree depth-first, children in index order, keeping only TextViews; hourRows
     * relies on this order to split a row into day, from and to.
     */
    private fun View.texts(): List<TextView> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull(this as? TextView)
    /** Whether a snackbar with [text] shows within a second; it is then left to go. */
    private fun Activity.snackbarShows(text: String) = (0..10).any {
        if (it > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        window.decorView.texts().any { v -> v.id == R.id.snackbar_text && v.text == text }
    }.also { snackbarLeaves() }
    private fun UpdateProfileActivity.tapSubmit() = findViewById<View>(R.id.submitBtn).performClick().also { idle() }

    /** Next through the business pages, then submit, until the server's answer closes the editor. */
    private fun UpdateProfileActivity.save() {
        // On a business profile each submit moves one page on until page 2, so from page 0 that
        // takes two taps and the last tap submits; a general profile skips the loop and submits at
        // once.
        while (userDetails.userType == "Business" && findViewById<ViewPager>(R.id.viewPager).currentItem < 2) tapSubmit()
        tapSubmit()
        // The assert fails the test if the server's answer never closed the editor.
        idleUntil { isFinishing }
        assertTrue(isFinishing)
    }

    /** Taps [id], hands back a picture picked in the gallery and crops it. */
    private fun UpdateProfileActivity.pickAndCrop(id: Int) {
        // FileProvider keeps the folders of the run's first app; a new process starts without them
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // The tap must start a chooser for a result, and the picked file is handed back as that
        // result.
        page(0).tap(id)
        val asked = shadowOf(this).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, asked.intent.action)
        // A 40 x 30 PNG is written to the cache folder, and its file Uri is returned as the picked
        // image.
        val picked = File(app.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(this).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()
        // The returned image opens the crop dialog; tapping crop and waiting until the dialog is
        // removed finishes the pick.
        val crop = supportFragmentManager.findFragmentByTag("cropImageDialogFragment")!!
        crop.tap(R.id.crop)
        idleUntil { !crop.isAdded }
    }

    /** Taps [field] on the business page and picks [option] in the list sheet it opens. */
    private fun UpdateProfileActivity.choose(field: Int, option: String) {
        page(1).tap(field)
        // last takes the most recently added CategoriesBottomDialog when several are present.
        val sheet = page(1).childFragmentManager.fragments.last { it is CategoriesBottomDialog }
        // Options load after the sheet opens; view is null until the sheet is created, which
        // orEmpty turns into no match.
        idleUntil { sheet.view?.texts().orEmpty().any { it.text == option } }
        // Clicks the first TextView whose text equals option exactly.
        sheet.requireView().texts().first { it.text == option }.performClick()
        idle()
    }

    /** The day rows of the open hours dialog: (day, from, to). */
    private fun UpdateProfileActivity.hourRows() = supportFragmentManager.findFragmentByTag("businessHourDialogFragment")!!
        .requireView().findViewById<RecyclerView>(R.id.weekHours).let { list -> (0 until list.childCount).map { list.getChildAt(it).texts() } }

    /**
     * Clicking the field opens a TimePickerDialog; the latest dialog is set to hour and minute in
     * 24-hour terms and confirmed. minute defaults to 0, so setTime(to, 17) means 17:00, shown as
     * 05:00 PM.
     */
    private fun setTime(view: TextView, hour: Int, minute: Int = 0) {
        view.performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(hour, minute); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        idle()
    }

    @Test
    fun editBasicDetails() {
        val edit = openEditor(business)
        val page = edit.page(0)
        val chips = page.requireView().findViewById<ChipGroup>(R.id.materials_chip_group)
        // The Wood chip appears only once the stored profile has been bound to the page.
        idleUntil { chips.childCount == 1 }
        assertEquals("Wood", (chips.getChildAt(0) as Chip).text)
        page.type(R.id.userName, "annsstudio")
        // userDetails takes the typed name asynchronously, so it is polled.
        idleUntil { userDetails.username == "annsstudio" }
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.isCorrectUserName).visibility)
        // Selecting Glass in the spinner adds a Glass chip, and closing the Wood chip then leaves
        // Glass alone.
        page.requireView().findViewById<Spinner>(R.id.materials_spinner).apply { setSelection((0 until count).first { getItemAtPosition(it) == "Glass" }) }
        idle()
        (chips.getChildAt(0) as Chip).performCloseIconClick()
        assertEquals(listOf("Glass"), (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() })
        // Storage permissions are granted up front for the two picks.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        edit.pickAndCrop(R.id.userDp)
        edit.pickAndCrop(R.id.changeCover)
        edit.save()
        val stored = server.users()[0]
        assertEquals("annsstudio", stored["user_name"].asString)
        // deals_in is stored as a JSON array, here holding one element.
        assertEquals("[\"Glass\"]", stored["deals_in"].toString())
        // Both pictures were uploaded: their stored URLs start with the server's uploads path.
        assertTrue(stored["logo"].asString.startsWith(server.url + "uploads/"))
        assertTrue(stored["cover_image"].asString.startsWith(server.url + "uploads/"))
    }

    /** A profile saved before a logout leaves the signed-out Businesses tab working. */
    @Test
    fun aProfileSavedBeforeLogoutLeavesTheBusinessesTabWorking() {
        openEditor(business).save()
        // On return from the editor, Home is restarted and resumed before its settings menu is
        // used.
        home.restart().resume()
        shadowOf(home.get()).clickMenuItem(R.id.menu_setting)
        val settings = next(SettingsActivity::class.java)
        settings.findViewById<View>(R.id.logout).performClick().also { idle() }
        // The logout confirmation is a dialog tagged logoutDialogFragment; its own logout button
        // signs the user out.
        settings.supportFragmentManager.findFragmentByTag("logoutDialogFragment")!!.requireView().findViewById<View>(R.id.logout).performClick()
        idle()
        val parent = next(ParentActivity::class.java)
        // The signed-out Home must fill its business list; the count counts as 0 while the adapter
        // is unset.
        idleUntil { (parent.findViewById<RecyclerView>(R.id.businessList).adapter?.itemCount ?: 0) > 0 }
        parent.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_business
        idle()
        // The Businesses tab is page 1 of Home's pager.
        assertEquals(1, parent.findViewById<ViewPager>(R.id.mainViewPager).currentItem)
    }

    @Test
    fun usernameCheckRefusesShortSpacedSymbolAndTakenNames() {
        // Another business takes the username bobsmith, so that name must come back as taken.
        ApiClient().registerBusiness("bob@mail.example", "secret2", null, null, null, null).toBlocking().single().let { bob ->
            ApiClient().updateUserDetails(bob.user[0].apply { username = "bobsmith" }, bob.userToken).toBlocking().single()
        }
        val page = openEditor(business).page(0)
        // There are four refused names: four letters, one with a space, one with #, and the taken
        // one. Each case's name serves as the assert message.
        for ((name, answer) in listOf("abcd" to LanguageConst.INVALID_UNAME, "ann smith" to LanguageConst.INVALID_UNAME,
                "ann#design" to LanguageConst.INVALID_UNAME, "bobsmith" to LanguageConst.UNAME_TAKEN)) {
            page.type(R.id.userName, name)
            // The checkUsername indicator going GONE marks the check as finished.
            idleUntil { page.requireView().findViewById<View>(R.id.checkUsername).visibility == View.GONE }
            assertEquals(name, answer, page.shown(R.id.uNameUnavailable))
        }
        // The user's own current name is accepted: the tick shows and the error text hides.
        page.type(R.id.userName, "annsdesign")
        idleUntil { page.requireView().findViewById<View>(R.id.isCorrectUserName).visibility == View.VISIBLE }
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.uNameUnavailable).visibility)
        // With no active network, typing shows the NO_NETWORK toast and userDetails keeps the old
        // username.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        page.type(R.id.userName, "annsnew")
        idle()
        assertEquals(LanguageConst.NO_NETWORK, ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.my_custom_toast).text)
        assertEquals("annsdesign", userDetails.username)
    }

    @Test
    fun editBusinessDetails() {
        // The SIM country is set before the editor opens; the saved phone is later expected as
        // +965 followed by the typed digits.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("kw")
        val edit = openEditor(business)
        // On a business profile the first submit only moves to the business page.
        edit.tapSubmit()
        assertEquals(1, edit.findViewById<ViewPager>(R.id.viewPager).currentItem)
        edit.choose(R.id.businessCategory, "Furniture")
        // Subcategories load for the chosen category; for Furniture the list holds two.
        idleUntil { Constant.businessSubCategoryList.size == 2 }
        edit.choose(R.id.businessSubCategory, "Office Furniture")
        edit.choose(R.id.businessCountry, "Kuwait")
        edit.choose(R.id.businessCity, "Kuwait City")
        val page = edit.page(1)
        assertEquals(listOf("Furniture", "Office Furniture", "Kuwait", "Kuwait City"),
            listOf(R.id.businessCategory, R.id.businessSubCategory, R.id.businessCountry, R.id.businessCity).map { page.shown(it) })
        page.type(R.id.businessAddress, "Gulf Road, Kuwait City")
        page.type(R.id.phoneNumber, "55512345")
        // Waits until a position is set after the address is typed, since location_lat is checked
        // after saving.
        idleUntil { userDetails.locationLat != 0.0 }
        edit.save()
        val stored = server.users()[0]
        // Chosen names are stored as ids (bcat02, bsub04, city03), while the country is stored by
        // name.
        assertEquals(listOf("bcat02", "bsub04", "Kuwait", "city03", "Gulf Road, Kuwait City", "+965 55512345"),
            listOf("business_category", "business_subcategory", "user_country", "business_city", "address", "user_phone").map { stored[it].asString })
        assertEquals(29.3759, stored["location_lat"].asDouble, 1e-4)
        // Room holds the subcategory by name as well.
        assertEquals("Office Furniture", dao.getUserDetails().businessSubCategory.business_subcategory_name)
    }

    @Test
    fun positionComesFromThePlacesSearchOrThePhone() {
        val edit = openEditor(business)
        edit.tapSubmit()
        val page = edit.page(1)
        (page.childFragmentManager.findFragmentById(R.id.autocomplete_fragment)!!.requireView() as EditText).apply {
            setText("Muharraq"); onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        // A places search for Muharraq fills in country and position: Bahrain, longitude 50.6119.
        idleUntil { userDetails.userCountry == "Bahrain" }
        assertEquals(50.6119, userDetails.locationLong, 1e-4)

        // "Use my location" with location off: the phone's settings are asked for, then the position is read
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        // Both providers are off, and a last known GPS fix is set at 23.6140, 58.5922.
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach { locations.setProviderEnabled(it, false) }
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 23.6140; longitude = 58.5922; time = 1 })
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        page.tap(R.id.location)
        // Because location is off, tapping location asks for the phone's location settings through
        // an IntentSender with GPS_PERMISSION_INT.
        assertEquals(Constant.GPS_PERMISSION_INT, shadowOf(edit).lastIntentSenderRequest.requestCode)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Turning GPS on and answering that request with RESULT_OK makes the editor read the last
        // known fix, which resolves to Oman.
        shadowOf(edit).callOnActivityResult(Constant.GPS_PERMISSION_INT, Activity.RESULT_OK, null)
        idleUntil { userDetails.userCountry == "Oman" }
        assertEquals(23.6140, userDetails.locationLat, 1e-4)
    }

    @Test
    fun aDeniedLocationIsNotAskedForAgain() {
        val edit = openEditor(business)
        edit.tapSubmit()
        edit.page(1).tap(R.id.location)
        val asked = shadowOf(edit).lastRequestedPermission
        // Tapping location without a grant asks for coarse location only.
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION), asked.requestedPermissions.toList())
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        // The same request object means no second request was made after the denial.
        assertSame(asked, shadowOf(edit).lastRequestedPermission)
    }

    @Test
    fun editBusinessAndBreakHours() {
        val edit = openEditor(business)
        edit.tapSubmit()
        val page = edit.page(1)
        page.tap(R.id.businessHours)
        // Row 0 is checked and set to 9:00 to 17:00, and sameForAll copies it to every row.
        edit.hourRows()[0].let { (day, from, to) -> day.performClick(); setTime(from, 9); setTime(to, 17) }
        edit.supportFragmentManager.findFragmentByTag("businessHourDialogFragment")!!.tap(R.id.sameForAll)
        assertTrue(edit.hourRows().all { (_, from, to) -> from.text == "09:00 AM" && to.text == "05:00 PM" })
        edit.supportFragmentManager.findFragmentByTag("businessHourDialogFragment")!!.tap(R.id.addBusinessHour)
        // The summary names today's day in short English form, taken from the device clock,
        // followed by two spaces and its hours.
        val today = SimpleDateFormat("EE", Locale.ENGLISH).format(System.currentTimeMillis())
        assertEquals("$today  09:00 AM - 05:00 PM", page.shown(R.id.businessHours))

        page.tap(R.id.leisureHours)
        // Row 5 is Fri; its break runs from 12:00 to 13:15 and is saved as 01:15 PM.
        edit.hourRows()[5].let { (day, from, to) -> day.performClick(); setTime(from, 12); setTime(to, 13, 15) }
        edit.supportFragmentManager.findFragmentByTag("businessHourDialogFragment")!!.tap(R.id.addBusinessHour)
        edit.save()
        val stored = server.users()[0]
        // business_hours and leisure_hours are stored as JSON text and parsed here; all 7 days
        // carry the copied hours, while break days left unchecked have a null from.
        val hours = JsonParser.parseString(stored["business_hours"].asString).asJsonArray.map { it.asJsonObject }
        assertEquals(7, hours.size)
        assertTrue(hours.all { it["from"].asString == "09:00 AM" && it["to"].asString == "05:00 PM" })
        val breaks = JsonParser.parseString(stored["leisure_hours"].asString).asJsonArray.map { it.asJsonObject }
        assertEquals(listOf("Fri"), breaks.filter { !it["from"].isJsonNull }.map { it["day"].asString })
        assertEquals("01:15 PM", breaks[5]["to"].asString)
    }

    @Test
    fun hoursNeedACheckedDayAndAnEndAfterTheStart() {
        val edit = openEditor(business)
        edit.tapSubmit()
        edit.page(1).tap(R.id.businessHours)
        // Row 1 starts unchecked, so tapping its from field opens no dialog until the day is
        // checked.
        val (day, from, to) = edit.hourRows()[1]
        from.performClick()
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        day.performClick()
        setTime(from, 17)
        // An end of 09:00 AM before a start of 05:00 PM is refused: the to field stays empty and a
        // snackbar explains why.
        setTime(to, 9)
        assertEquals("", to.text.toString())
        assertTrue(edit.snackbarShows(LanguageConst.INVALID_START_TIME))
    }

    @Test
    fun editSocialLinks() {
        val edit = openEditor(business)
        val links = edit.page(2)
        // The links page starts with the link saved by business.
        assertEquals("twitter.com/old", links.shown(R.id.twitter))
        listOf(R.id.website to "https://annsdesign.example", R.id.facebook to "facebook.com/annsdesign", R.id.instagram to "instagram.com/annsdesign",
            R.id.youtube to "youtube.com/annsdesign", R.id.twitter to "").forEach { (id, link) -> links.type(id, link) }
        edit.save()
        val stored = server.users()[0]
        // The emptied Twitter field reaches the server as a single space.
        assertEquals(listOf("https://annsdesign.example", "facebook.com/annsdesign", "instagram.com/annsdesign", "youtube.com/annsdesign", " "),
            listOf("web_link", "fb_link", "instagram_link", "youtube_link", "twitter_link").map { stored[it].asString })
    }

    @Test
    fun saveTheProfileAsANewBusiness() {
        // Setup only stores a username in Room; the server record is not changed by it.
        val edit = openEditor { core -> dao.insertUser(core.user[0].apply { username = "annsmith" }) }
        val page = edit.page(0)
        // Switches the profile to a business account before its names are typed.
        page.tap(R.id.businessAccount)
        page.type(R.id.businessName, "Ann's Design")
        page.type(R.id.businessEmail, "studio@annsdesign.example")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        edit.pickAndCrop(R.id.userDp)
        edit.save()
        val stored = server.users()[0]
        assertEquals(listOf("Business", "annsmith", "Ann's Design"), listOf("user_type", "user_name", "business_name_english").map { stored[it].asString })
        assertTrue(stored["logo"]?.asString.orEmpty().startsWith(server.url + "uploads/"))
        // business_user_since is set when the profile becomes a business, as a UTC time to the
        // minute in the form yyyy-MM-ddTHH:mmZ.
        assertTrue(stored["business_user_since"].asString.matches(Regex("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\dZ")))
        // Becoming a business sends exactly one mail, of type newbusinessuser, to the user's
        // address.
        val mail = server.outbox().single()
        assertEquals(listOf("ann@mail.example", "newbusinessuser", "New business user registered"), listOf("email", "type", "subject_body").map { mail[it].asString })
        assertEquals("Ann's Design", dao.getUserDetails().businessNameEnglish)
        // After a restart, Home's Profile tab shows the new business name and its businessAccount
        // view.
        home.restart().resume()
        idle()
        val profile = home.get().supportFragmentManager.fragments.first { it.javaClass.simpleName == "ProfileFragment" }
        assertEquals("Ann's Design", profile.shown(R.id.publicName))
        assertEquals(View.VISIBLE, profile.requireView().findViewById<View>(R.id.businessAccount).visibility)
    }

    @Test
    fun saveNeedsAUsernameAndTheNamesOfTheAccountType() {
        // Without setup the user has no username, so the checks fail in order: username, then
        // name, then business details.
        val edit = openEditor()
        val page = edit.page(0)
        edit.tapSubmit()
        assertTrue(edit.snackbarShows(LanguageConst.CREATE_UNIQUE_UNAME))
        page.type(R.id.userName, "annsmith")
        idleUntil { userDetails.username == "annsmith" }
        edit.tapSubmit()
        assertTrue(edit.snackbarShows(LanguageConst.NAME_IS_MISSING))
        // Switching to business with only a business name typed is refused, and the pager stays on
        // page 0.
        page.tap(R.id.businessAccount)
        page.type(R.id.businessName, "Ann's Design")
        edit.tapSubmit()
        assertTrue(edit.snackbarShows(LanguageConst.BUSINESS_DEATILS_MISSING))
        assertEquals(0, edit.findViewById<ViewPager>(R.id.viewPager).currentItem)
        // The second tap switches back to a general account, which needs only the public name.
        page.tap(R.id.businessAccount)
        page.type(R.id.name, "Ann Smith")
        edit.save()
        assertEquals(listOf("General", "Ann Smith"), listOf("user_type", "user_public_name").map { server.users()[0][it].asString })
        // A general profile sends no mail.
        assertTrue(server.outbox().isEmpty())
    }

    @Test
    fun discardProfileEdits() {
        val edit = openEditor(business)
        // The business name is changed only in the editor; tapSubmit then moves to page 1 without
        // saving.
        edit.page(0).type(R.id.businessName, "Someone Else")
        edit.tapSubmit()
        edit.page(1).tap(R.id.businessHours)
        // The first back closes the open hours dialog and keeps the editor.
        edit.onBackPressed()
        idle()
        assertEquals(null, edit.supportFragmentManager.findFragmentByTag("businessHourDialogFragment"))
        assertFalse(edit.isFinishing)
        // The second back asks before leaving, in a dialog tagged logoutDialogFragment that shows
        // DISCARD_MSG.
        edit.onBackPressed()
        idle()
        val ask = edit.supportFragmentManager.findFragmentByTag("logoutDialogFragment")!!
        assertEquals(LanguageConst.DISCARD_MSG, ask.shown(R.id.dialogMsg))
        // Discarding closes the editor, and both server and Room keep the old business name.
        ask.tap(R.id.discard)
        assertTrue(edit.isFinishing)
        assertEquals("Ann's Design", server.users()[0]["business_name_english"].asString)
        assertEquals("Ann's Design", dao.getUserDetails().businessNameEnglish)
    }
}
