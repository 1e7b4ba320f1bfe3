/*
 * Drives the account screens end to end under Robolectric against the test server. It covers the
 * first-run login prompt and guide tour, and Google and Facebook sign-in through faked activity
 * results. It also covers e-mail sign-in, sign-up and password reset in EmailAuthActivity, deep
 * links into ParentActivity, and Settings with password change, logout, legal pages, licences and
 * account-type switching. Helpers build server accounts, reach the login fragment inside the
 * Profile tab, open Settings through the options menu, and read on-screen texts and the custom
 * toast. Assertions check screens, Prefs, the Room user row and the users, projects and mail the
 * server recorded.
 */
package com.caldatec.app.accounts

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.caldatec.app.AppTest
import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.UserResponsePojo
import com.caldatec.app.ui.activities.emailAuth.EmailAuthActivity
import com.caldatec.app.ui.activities.language.LanguageActivity
import com.caldatec.app.ui.activities.parent.ParentActivity
import com.caldatec.app.ui.activities.parent.fragment.profile.ProfileFragment
import com.caldatec.app.ui.activities.settings.SettingsActivity
import com.caldatec.app.ui.activities.splash.SplashActivity
import com.caldatec.app.ui.activities.updateProfile.UpdateProfileActivity
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import java.time.Duration

/** The sign-in prompt and tour, Google/Facebook/e-mail accounts, passwords, logout, Settings. */
class AccountsTest : AppTest() {
    /**
     * A getter, so each use reads the current Application rather than one captured when the test
     * object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = CaldatecRoomDb.getAppDatabase(app).caldatecRoomDao()

    /**
     * Collects visible texts only: a hidden view cuts off its whole subtree, so messages on gone
     * or invisible views never match.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(a: Activity) = texts(a.window.decorView)
    /**
     * Reads the text of the latest toast's custom view through R.id.my_custom_toast; it is null
     * when no toast was shown or its view lacks that TextView.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.my_custom_toast)?.text?.toString()
    private fun <T : View> Fragment.v(id: Int) = requireView().findViewById<T>(id)
    private fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
    /**
     * Clicks, then calls idle() so the assertions see the result of posted work.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    /** An e-mail account on the server, signed out; with a username its profile is complete. */
    private fun account(email: String, password: String = "secret1", username: String = "", type: String = "General"): UserResponsePojo =
        ApiClient().registerBusiness(email, password, null, null, null, null).toBlocking().single().also {
            // With the default username and type the account stays as registration made it;
            // otherwise the user is renamed and retyped through updateUserDetails with the
            // returned token.
            if (username.isEmpty() && type == "General") return@also
            it.user[0].username = username; it.user[0].userType = type
            ApiClient().updateUserDetails(it.user[0], it.userToken).toBlocking().single()
        }

    /** Whether the server now takes ann's new password. */
    private fun newPasswordTaken() = ApiClient().registerBusiness("ann@mail.example", "newpass1", null, null, null, null).toBlocking().single().success

    private fun tab(parent: ParentActivity, item: Int) {
        // Picking the menu item switches tabs; idle() lets the pager and fragments settle.
        parent.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = item
        idle()
    }

    private fun profile(parent: ParentActivity) = parent.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()

    /** The login embedded in the Profile tab of a signed-out user. */
    private fun profileLogin(): Pair<ParentActivity, Fragment> {
        val parent = launchHome()
        tab(parent, R.id.menu_profile)
        // The login form is a child of ProfileFragment under tag authDialogFragment; !! fails the
        // test when the signed-out Profile tab does not hold it.
        return parent to profile(parent).childFragmentManager.findFragmentByTag("authDialogFragment")!!
    }

    /** Settings, opened from the Profile tab's menu. */
    private fun settings(): ActivityController<SettingsActivity> {
        val parent = launchHome()
        tab(parent, R.id.menu_profile)
        // Fires the options-menu item. The started intent is read back and replayed into a real
        // SettingsActivity, so any extras it carries reach the screen.
        shadowOf(parent).clickMenuItem(R.id.menu_setting)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
    }

    private fun emailAuth(): EmailAuthActivity {
        // Opens the e-mail form from the embedded login's signinEmail button.
        profileLogin().second.v<View>(R.id.signinEmail).performClick()
        return next(EmailAuthActivity::class.java).also { idle() }
    }

    /**
     * The tour's GuideView sits directly in the decor view; lastOrNull takes the newest one and
     * gives null once none is left.
     */
    private fun guide(a: Activity) = (a.window.decorView as ViewGroup).let { d -> (0 until d.childCount).map { d.getChildAt(it) }.filterIsInstance<GuideView>().lastOrNull() }

    @Test
    fun firstRunPromptThenTour() {
        // A business account with one feed item gives the Home feed something to show while the
        // prompt is open.
        item(account("wood@mail.example", username = "woodworks", type = "Business"), "Oak table")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val picker = next(LanguageActivity::class.java)
        picker.click(R.id.englishLang)
        picker.click(R.id.start)
        val parent = next(ParentActivity::class.java)
        val login = parent.supportFragmentManager.findFragmentByTag("authDialogFragment")!!
        // On a first run the login opens at once with a close button, and isNewInstall is still
        // set.
        assertTrue(login.v<View>(R.id.close).isShown && Prefs.getBoolean("isNewInstall"))
        // The feed loads behind the open prompt.
        idleUntil { texts(parent.findViewById(R.id.feedItems)).contains("Oak table") }

        login.v<View>(R.id.close).performClick()
        idle()
        // Closing removes the login fragment; the guide tour is expected to follow.
        assertNull(parent.supportFragmentManager.findFragmentByTag("authDialogFragment"))
        val titles = (1..4).map {
            idleUntil { guide(parent) != null }
            // Advances the main looper clock 300 ms so delayed posts for the step have run before
            // its title is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            val g = guide(parent)!!
            val title = texts(g).first()
            // A touch at (1, 1) dismisses the current step so the next one can appear.
            g.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            idle()
            title
        }
        // The tour has four steps in this order, each titled by a LanguageConst text.
        assertEquals(listOf(LanguageConst.BUSINESSES, LanguageConst.COLLECTIONS, LanguageConst.NOTIFICATION, LanguageConst.SAVE), titles)
        assertTrue(Prefs.getBoolean("homeScreenHighlighted"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // After the fourth step and another 300 ms, no GuideView remains.
        assertNull(guide(parent))
    }

    /**
     * Takes the request the activity started for a result, checks it is the Google sign-in action,
     * and answers it. A null id or id token, or a code other than RESULT_OK, makes the failure
     * cases.
     */
    private fun googleAnswer(parent: Activity, id: String?, idToken: String? = "id-token", code: Int = Activity.RESULT_OK) {
        val asked = shadowOf(parent).nextStartedActivityForResult
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, asked.intent.action)
        shadowOf(parent).receiveResult(asked.intent, code, Intent().putExtra(GoogleSignIn.EXTRA_ID, id).putExtra(GoogleSignIn.EXTRA_ID_TOKEN, idToken)
            .putExtra(GoogleSignIn.EXTRA_EMAIL, "gus@mail.example").putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Gus Green"))
    }

    @Test
    fun signInWithGoogle() {
        val (parent, login) = profileLogin()
        login.v<View>(R.id.signinGoogle).performClick()
        // The spinner shows while the Google answer is pending.
        assertTrue(login.v<View>(R.id.progress_bar).isShown)
        googleAnswer(parent, "g-77")
        // Waits until the server has stored a non-empty user_fcm for the one user, which the
        // assertions below need.
        idleUntil { server.users().singleOrNull()?.get("user_fcm")?.asString.orEmpty().isNotEmpty() }

        val user = server.users().single()
        // The server record takes the e-mail, Google id and display name from the answer, and the
        // messaging token kept in Prefs.
        assertEquals(listOf("gus@mail.example", "g-77", "Gus Green", Prefs.getString("user_fcm")),
            listOf("user_email", "user_gid", "user_public_name", "user_fcm").map { user[it].asString })
        // A welcome mail goes to the new address.
        assertEquals("welcome", server.outbox().single { it["email"].asString == "gus@mail.example" }["type"].asString)
        assertEquals(user["_id"].asString, dao.getUserDetails()._id)
        assertTrue(Prefs.getBoolean("isLoggedIn") && Prefs.getString("loginMethod") == "loginGoogle" && Prefs.getString("user_token").isNotEmpty())
        assertEquals(LanguageConst.LOGIN_SUCCESS, toast())
        // Sign-in then opens UpdateProfileActivity and removes the login fragment.
        next(UpdateProfileActivity::class.java)
        assertFalse(login.isAdded)
    }

    @Test
    fun googleFailuresHideTheSpinnerAndALeftoverFirebaseUserStillSignsIn() {
        val (parent, login) = profileLogin()
        login.v<View>(R.id.signinGoogle).performClick()
        // A cancelled answer shows LOGIN_FAIL and hides the spinner again.
        googleAnswer(parent, null, code = Activity.RESULT_CANCELED)
        idle()
        assertEquals(LanguageConst.LOGIN_FAIL, toast())
        assertFalse(login.v<View>(R.id.progress_bar).isShown)

        ShadowToast.reset()
        login.v<View>(R.id.signinGoogle).performClick()
        // An OK answer without an id token is refused the same way.
        googleAnswer(parent, "g-77", idToken = null)
        idleUntil { toast() != null }
        assertEquals(LanguageConst.LOGIN_FAIL, toast())
        assertFalse(login.v<View>(R.id.progress_bar).isShown)

        // the server unreachable when the account is registered: not signed in
        ShadowToast.reset()
        // Points the API at a local port where nothing answers, so registration fails. The
        // property goes back to server.url afterwards so later calls reach the test server.
        System.setProperty("caldatec.api.url", "http://127.0.0.1:9/")
        login.v<View>(R.id.signinGoogle).performClick()
        googleAnswer(parent, "g-77")
        idleUntil { toast() != null }
        assertEquals(LanguageConst.LOGIN_FAIL, toast())
        assertFalse(Prefs.getBoolean("isLoggedIn"))
        System.setProperty("caldatec.api.url", server.url)

        // a Firebase user left from an attempt the server never answered
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("old-token", null))
        login.v<View>(R.id.signinGoogle).performClick()
        googleAnswer(parent, "g-77")
        idleUntil { Prefs.getString("user_token").isNotEmpty() }
        assertEquals("g-77", server.users().single()["user_gid"].asString)
    }

    /**
     * Answers the Facebook login request as googleAnswer does, with a fixed token, id and names
     * and the given e-mail.
     */
    private fun facebookAnswer(parent: Activity, email: String?) {
        val asked = shadowOf(parent).nextStartedActivityForResult
        assertEquals(LoginManager.ACTION_LOGIN, asked.intent.action)
        shadowOf(parent).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-token")
            .putExtra(LoginManager.EXTRA_USER_ID, "f-42").putExtra(LoginManager.EXTRA_FIRST_NAME, "Fay").putExtra(LoginManager.EXTRA_LAST_NAME, "Fox")
            .putExtra(LoginManager.EXTRA_EMAIL, email))
    }

    @Test
    fun signInWithFacebookAndRefuseAnAccountWithoutEmail() {
        val (parent, login) = profileLogin()
        login.v<View>(R.id.signinFacebook).performClick()
        // Without an e-mail the login is refused: LOGIN_FAIL, no server user, the access token
        // cleared and the spinner hidden.
        facebookAnswer(parent, null)
        idleUntil { toast() != null }
        assertEquals(LanguageConst.LOGIN_FAIL, toast())
        assertTrue(server.users().isEmpty() && AccessToken.getCurrentAccessToken() == null && !login.v<View>(R.id.progress_bar).isShown)

        login.v<View>(R.id.signinFacebook).performClick()
        facebookAnswer(parent, "fay@mail.example")
        idleUntil { server.users().singleOrNull()?.get("user_fcm")?.asString.orEmpty().isNotEmpty() }
        val user = server.users().single()
        // The picture URL is built from the Facebook user id, and the public name joins first and
        // last name with a space.
        assertEquals(listOf("fay@mail.example", "f-42", "Fay Fox", "http://graph.facebook.com/f-42/picture?type=large"),
            listOf("user_email", "user_fid", "user_public_name", "user_dp").map { user[it].asString })
        // Only one welcome mail exists, so the refused attempt sent none.
        assertEquals("welcome", server.outbox().single()["type"].asString)
        assertTrue(Prefs.getBoolean("isLoggedIn") && Prefs.getString("loginMethod") == "loginFacebook")
        assertEquals("fay@mail.example", dao.getUserDetails().userEmail)
        next(UpdateProfileActivity::class.java)
    }

    @Test
    fun termsAndPrivacyFromTheLoginDialog() {
        val login = profileLogin().second
        login.v<View>(R.id.terms).performClick()
        // Terms and privacy open the site pages through a view intent.
        assertEquals("https://www.appsite.example/termsofuse", shadowOf(app).nextStartedActivity.dataString)
        login.v<View>(R.id.privacy).performClick()
        assertEquals(Intent.ACTION_VIEW to "https://www.appsite.example/privacy", shadowOf(app).nextStartedActivity.let { it.action to it.dataString })
    }

    @Test
    fun signInWithEmail() {
        val ann = account("ann@mail.example", username = "ann")
        val auth = emailAuth()
        auth.type(R.id.email, "ann@mail.example")
        auth.type(R.id.password, "secret1")
        auth.click(R.id.login)
        // The e-mail screen finishing marks a completed sign-in.
        idleUntil { auth.isFinishing }
        assertEquals(LanguageConst.LOGIN_SUCCESS, toast())
        assertTrue(Prefs.getBoolean("isLoggedIn") && Prefs.getString("loginMethod") == "loginEmail")
        assertEquals(ann.user[0]._id, dao.getUserDetails()._id)
        // The messaging token reaches the server after sign-in, so the test waits for it before
        // comparing with Prefs.
        idleUntil { server.users().single()["user_fcm"] != null }
        assertEquals(Prefs.getString("user_fcm"), server.users().single()["user_fcm"].asString)
    }

    @Test
    fun signInRefusals() {
        account("ann@mail.example")
        val auth = emailAuth()
        // Refusals are checked in order with the form still open: empty fields, a malformed
        // address, an unknown account, a wrong password, then no network.
        auth.click(R.id.login)
        assertTrue(LanguageConst.FIELD_MISSING in shown(auth))
        auth.type(R.id.email, "ann@mail")
        auth.type(R.id.password, "secret1")
        auth.click(R.id.login)
        // ann@mail is refused inline as not a valid e-mail.
        assertTrue(LanguageConst.ENTER_VALID_EMAIL in shown(auth))
        auth.type(R.id.email, "bob@mail.example")
        auth.click(R.id.login)
        // An unknown address needs the server's answer, so the test waits for the inline
        // SIGNUP_FIRST text.
        idleUntil { LanguageConst.SIGNUP_FIRST in shown(auth) }
        assertTrue(LanguageConst.SIGNUP_FIRST in shown(auth))
        auth.type(R.id.email, "ann@mail.example")
        auth.type(R.id.password, "wrong")
        auth.click(R.id.login)
        idleUntil { toast() != null }
        // A wrong password is reported by toast rather than inline.
        assertEquals(LanguageConst.PASSWORD_MISMATCH, toast())
        // Clearing the active network makes the next login stop with NO_NETWORK, which is seen
        // right after the click.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        auth.click(R.id.login)
        assertEquals(LanguageConst.NO_NETWORK, toast())
        assertFalse(Prefs.getBoolean("isLoggedIn"))
    }

    /**
     * register_here swaps the sign-in form for the sign-up form in the same activity.
     */
    private fun signupForm(): EmailAuthActivity = emailAuth().also { it.click(R.id.register_here) }

    @Test
    fun signUpWithEmail() {
        val auth = signupForm()
        auth.type(R.id.email, "new@mail.example")
        auth.type(R.id.password1, "secret1")
        auth.type(R.id.password2, "secret1")
        auth.click(R.id.signup)
        // Waits for the default project, which the assertions below need.
        idleUntil { server.projects().isNotEmpty() }
        val user = server.users().single()
        assertEquals("new@mail.example" to "welcome", server.outbox().single().let { it["email"].asString to it["type"].asString })
        // Sign-up creates one project named All creation, owned by the new user.
        assertEquals(listOf("All creation" to user["_id"].asString), server.projects().map { it["project_name"].asString to it["created_by"].asString })
        assertTrue(Prefs.getBoolean("isLoggedIn") && dao.getUserDetails()._id == user["_id"].asString)
        next(UpdateProfileActivity::class.java)
        // The e-mail screen finishes after opening UpdateProfileActivity.
        assertTrue(auth.isFinishing)
    }

    @Test
    fun signUpRefusesDifferentPasswords() {
        val auth = signupForm()
        auth.type(R.id.email, "new@mail.example")
        auth.type(R.id.password1, "secret1")
        auth.type(R.id.password2, "secret2")
        auth.click(R.id.signup)
        // Different passwords show PASSWORD_MISMATCH inline; an emptied second password then shows
        // FIELD_MISSING instead.
        assertTrue(LanguageConst.PASSWORD_MISMATCH in shown(auth))
        auth.type(R.id.password2, "")
        auth.click(R.id.signup)
        assertTrue(LanguageConst.FIELD_MISSING in shown(auth))
        // Neither refusal reaches the server.
        assertTrue(server.users().isEmpty())
    }

    @Test
    fun signUpWithTheServerUnreachable() {
        val auth = signupForm()
        auth.type(R.id.email, "new@mail.example")
        auth.type(R.id.password1, "secret1")
        auth.type(R.id.password2, "secret1")
        // With nothing answering at this address, sign-up fails with the generic toast.
        System.setProperty("caldatec.api.url", "http://127.0.0.1:1/")
        auth.click(R.id.signup)
        idleUntil { toast() != null }
        assertEquals("Something went wrong", toast())
        // The progress dialog is dismissed on failure.
        assertNull(auth.supportFragmentManager.findFragmentByTag("progressDialogFragment"))
    }

    @Test
    fun requestPasswordResetEmail() {
        val ann = account("ann@mail.example")
        val auth = emailAuth()
        auth.click(R.id.forgot_pswd)
        auth.type(R.id.email, "bob@mail.example")
        auth.click(R.id.sendMail)
        // An unknown address is refused inline and no mail is queued.
        idleUntil { LanguageConst.ACCOUNT_NOT_EXIST in shown(auth) }
        assertTrue(server.outbox().isEmpty())
        auth.type(R.id.email, "ann@mail.example")
        auth.click(R.id.sendMail)
        idleUntil { LanguageConst.SENT_EMAIL_SUCCESS in shown(auth) }
        val mail = server.outbox().single()
        // The reset mail carries a link ending in the user's _id, which openLink later feeds back
        // into the app.
        assertEquals(listOf("ann@mail.example", "forgotpassword", "https://www.store.example/forgotpassword/${ann.user[0]._id}"),
            listOf("email", "type", "link").map { mail[it].asString })
    }

    private fun openLink(link: String): EmailAuthActivity {
        // Prefs are set before launch so ParentActivity starts as on a fresh install with English
        // chosen. The link arrives as an ACTION_VIEW intent that ParentActivity is expected to
        // hand to EmailAuthActivity.
        Prefs.putBoolean("isNewInstall", true)
        Prefs.putString("selectedLang", "english")
        Robolectric.buildActivity(ParentActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        idle()
        return next(EmailAuthActivity::class.java).also { idle() }
    }

    /**
     * Fills both password fields, the second defaulting to the first, and presses changePassword.
     */
    private fun EmailAuthActivity.newPassword(p1: String, p2: String = p1) {
        type(R.id.password1, p1)
        type(R.id.password2, p2)
        click(R.id.changePassword)
    }

    @Test
    fun newPasswordFromMailedLinkAndNewBusinessUserLink() {
        val ann = account("ann@mail.example")
        ApiClient().forgotPassword("ann@mail.example", "english").toBlocking().single()
        val reset = openLink(server.outbox().single()["link"].asString)
        reset.newPassword("newpass1")
        // After a reset the sign-in form appears under tag siginFragment, and the user stays
        // signed out.
        idleUntil { reset.supportFragmentManager.findFragmentByTag("siginFragment") != null }
        // newPasswordTaken registers with the new password, which succeeds only once the server
        // holds it.
        assertTrue(newPasswordTaken() && !Prefs.getBoolean("isLoggedIn"))

        // A newbusinessuser link for the same _id sets a password and signs the user in directly,
        // then opens UpdateProfileActivity.
        val welcome = openLink("https://www.store.example/newbusinessuser/${ann.user[0]._id}")
        welcome.newPassword("newpass2")
        idleUntil { welcome.isFinishing }
        assertTrue(Prefs.getBoolean("isLoggedIn") && Prefs.getString("loginMethod") == "loginEmail")
        assertEquals(ann.user[0]._id, dao.getUserDetails()._id)
        next(UpdateProfileActivity::class.java)
    }

    @Test
    fun changePasswordWhileSignedIn() {
        signIn("ann@mail.example", "secret1")
        val settings = settings()
        settings.get().click(R.id.changePswd)
        val auth = next(EmailAuthActivity::class.java).also { idle() }
        // The change-password form shows the signed-in e-mail.
        assertTrue("ann@mail.example" in shown(auth))
        auth.newPassword("newpass1", "newpass2")
        // Mismatched new passwords are refused inline.
        assertTrue(LanguageConst.PASSWORD_MISMATCH in shown(auth))
        auth.newPassword("newpass1")
        idleUntil { auth.isFinishing }
        assertTrue(newPasswordTaken())
        // Pausing and resuming Settings makes it show the PASSWORD_CHANGED notice.
        settings.pause().resume()
        idle()
        assertTrue(LanguageConst.PASSWORD_CHANGED in shown(settings.get()))
    }

    @Test
    fun logOut() {
        signIn()
        // Marks the session as a Google login with a Firebase user, so logout has to sign Firebase
        // out too.
        Prefs.putString("loginMethod", "loginGoogle")
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("id-token", null))
        val settings = settings()
        settings.get().click(R.id.logout)
        // Logout asks for confirmation in a dialog fragment; that fragment's own logout button
        // confirms.
        settings.get().supportFragmentManager.findFragmentByTag("logoutDialogFragment")!!.v<View>(R.id.logout).performClick()
        idle()
        val home = next(ParentActivity::class.java)
        idle()
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Logout clears the sign-in state and loginMethod but keeps the chosen language.
        assertTrue(!Prefs.getBoolean("isLoggedIn") && Prefs.getString("loginMethod").isEmpty() && Prefs.getString("selectedLang") == "english")
        assertNull(dao.getUserDetails())
        assertEquals(0, home.findViewById<ViewPager>(R.id.mainViewPager).currentItem)
        // Home reopens on page 0 without the first-run login prompt.
        assertNull(home.supportFragmentManager.findFragmentByTag("authDialogFragment"))
    }

    @Test
    fun legalPagesFromSettings() {
        val settings = settings().get()
        val urls = listOf(R.id.terms_sett, R.id.privacy_sett, R.id.data).map { settings.click(it); shadowOf(app).nextStartedActivity.dataString }
        // Settings links use a different site host from the login dialog's links.
        assertEquals(listOf("termsofuse", "privacy", "datadeletion").map { "https://www.app-site.example/$it" }, urls)
    }

    @Test
    fun licencesDialog() {
        settings().get().click(R.id.licenses)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The licences dialog shows its LanguageConst title and the Kotlin licence line among its
        // texts.
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf(LanguageConst.LICENSES, "Kotlin - Apache License 2.0")))
    }

    @Test
    fun switchBusinessAccountToGeneral() {
        val core = signIn()
        // Makes the signed-in user a Business account on the server and in Room before Settings
        // opens.
        core.user[0].userType = "Business"
        ApiClient().updateUserDetails(core.user[0], core.userToken).toBlocking().single()
        dao.insertUser(core.user[0])
        val settings = settings().get()
        settings.click(R.id.deleteAccount)
        // For a Business user the delete button reads DELETE_MY_ACCOUNT.
        assertEquals(LanguageConst.DELETE_MY_ACCOUNT, settings.findViewById<TextView>(R.id.delete).text.toString())
        settings.click(R.id.delete)
        // Pressing it turns the account General in Room and on the server, then returns to
        // ParentActivity.
        idleUntil { dao.getUserDetails().userType == "General" }
        assertEquals("General", server.users().single()["user_type"].asString)
        next(ParentActivity::class.java)
    }
}
