/*
 * Checks what every screen relies on, under Robolectric: that the Application class drives Prefs,
 * that the Room DAO stores, orders, replaces and clears its rows, that each data-bound layout
 * inflates and shows a LanguageConst text, and that ApiClient registers, signs in, reads and
 * filters accounts against the server the tests run with.
 */
package com.caldatec.app

import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.NotificationModel
import com.caldatec.app.model.SearchHistoryModel
import com.caldatec.app.model.UserLikes
import com.caldatec.app.model.UserModel
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** What every screen stands on: the Application and Prefs, Room, the bindings, and the server join. */
class FoundationTest : AppTest() {

    @Test
    fun applicationConfiguresPrefs() {
        // RuntimeEnvironment returns the Application Robolectric built from the manifest, so the
        // type check shows the manifest names Global.
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is Global)
        Prefs.putString("user_token", "t1")
        // Reading the raw file packageName + "_preferences", the default shared preferences name,
        // shows Prefs writes to that file.
        assertEquals("t1", app.getSharedPreferences(app.packageName + "_preferences", 0).getString("user_token", null))
        // Missing keys read back as an empty string and as false, not null.
        assertEquals("", Prefs.getString("loginMethod"))
        assertFalse(Prefs.getBoolean("isLoggedIn"))
    }

    @Test
    fun roomKeepsUserLikesNotificationsAndSearches() {
        val dao = CaldatecRoomDb.getAppDatabase(RuntimeEnvironment.getApplication()).caldatecRoomDao()
        dao.insertUser(UserModel().apply { _id = "u1"; userEmail = "a@b.example"; dealsIn = listOf("Wood") })
        // Inserting again with the same _id is expected to replace the row: the username is added
        // while dealsIn from the first insert stays.
        dao.insertUser(dao.getUserDetails().apply { username = "ann" })
        assertEquals(listOf("u1", "ann", "Wood"), dao.getUserDetails().let { listOf(it._id, it.username, it.dealsIn!![0]) })
        dao.updateDealsIn(listOf("Glass", "Stone"))
        assertEquals(listOf("Glass", "Stone"), dao.getUserDetails().dealsIn)

        dao.insertUserLike(UserLikes("i1")); dao.insertUserLike(UserLikes("i2")); dao.removeLike("i1")
        assertEquals(listOf(UserLikes("i2")), dao.getUserLikes())

        dao.insertNotification(NotificationModel().apply { createdAt = 2; title = "second" })
        dao.insertNotification(NotificationModel().apply { createdAt = 1; title = "first" })
        // Notifications come back in rising createdAt order, not insert order: inserted 2 then 1,
        // read as first, second.
        assertEquals(listOf("first", "second"), dao.getSavedNotifications().map { it.title })

        dao.insertSearches(SearchHistoryModel("lamp", "in design").apply { createdAt = 9 })
        dao.insertSearches(SearchHistoryModel("sofa", "in all").apply { createdAt = 5 })
        // Searches likewise: lamp at 9 and sofa at 5 read back as sofa, lamp.
        assertEquals(listOf("sofa", "lamp"), dao.getSearchHistory().map { it.searchWord })

        dao.clearUserDetails(); dao.clearLikes(); dao.clearNotifications(); dao.clearSearchHistory()
        assertNull(dao.getUserDetails())
        assertTrue(dao.getUserLikes().isEmpty() && dao.getSavedNotifications().isEmpty() && dao.getSearchHistory().isEmpty())
    }

    @Test
    fun everyMappedLayoutBindsTheLanguageTexts() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Reads every String-valued static field of LanguageConst; isAccessible lets private
        // backing fields be read, and as? String drops fields of other types such as the object
        // instance.
        val texts = LanguageConst::class.java.declaredFields.mapNotNull { it.isAccessible = true; it.get(null) as? String }.toSet()
        // A layout counts as data-bound when the generated mapper knows its tag "layout/<name>_0";
        // plain layouts map to 0 and are skipped.
        val layouts = R.layout::class.java.fields.filter { DataBinderMapperImpl().getLayoutId("layout/${it.name}_0") != 0 }
        // Pins the count, so adding or dropping a data-bound layout fails here until the number is
        // changed.
        assertEquals(32, layouts.size)
        for (f in layouts) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(activity), f.getInt(null), null, false)
            assertTrue(f.name, binding.javaClass.simpleName.endsWith("BindingImpl"))
            // setVariable returns true only when the layout declares a variable with that id, so
            // every layout must take LanguageConst under BR_LANG.
            assertTrue(f.name, binding.setVariable(BR_LANG, LanguageConst))
            binding.executePendingBindings()
            // Once bindings have run, at least one text or hint in the tree must equal a
            // LanguageConst string.
            assertTrue(f.name, shownTexts(binding.root).any { it in texts })
        }
    }

    /**
     * Walks the tree depth-first and takes text and hint of each TextView, hidden ones included; a
     * missing hint adds an empty string.
     */
    private fun shownTexts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString(), v.hint?.toString().orEmpty())
        is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun apiClientRegistersSignsInAndRefusesAWrongPassword() {
        val api = ApiClient()
        val created = api.registerBusiness("ann@mail.example", "secret1", null, null, null, null).toBlocking().single()
        assertEquals("User registered successfully", created.message)
        // Registering a known e-mail with the same password acts as a sign-in: it succeeds and
        // returns the first user's id, while a different password gets success false.
        val again = api.registerBusiness("ann@mail.example", "secret1", null, null, null, null).toBlocking().single()
        assertTrue(again.success)
        assertEquals(created.user[0]._id, again.user[0]._id)
        assertFalse(api.registerBusiness("ann@mail.example", "wrong", null, null, null, null).toBlocking().single().success)
        val read = api.readBusinessByOid(created.user[0]._id, again.userToken).toBlocking().single()
        assertEquals("ann@mail.example", read.user[0].userEmail)
        // The filter nests the user_email match under details and sends offset as a string.
        val byEmail = api.readFilteredBusinesses(JsonObject().apply {
            add("details", JsonObject().apply { addProperty("user_email", "ann@mail.example") }); addProperty("offset", "0") }, again.userToken).toBlocking().single()
        assertTrue(byEmail.success)
    }

    companion object {
        const val BR_LANG = 1
    }
}
