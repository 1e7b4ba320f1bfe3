/*
 * Robolectric tests drive the item wizard (AddInventoryActivity) and a folder's item list against
 * the AppTest server, then check that server's stored items, folders and push outbox along with
 * what the screens show. Helpers first seed accounts, folders and items through ApiClient. The
 * screens are then reached the way a user reaches them: launcher, Profile tab, then the add tile
 * or a folder card. Each covering activity is opened from the intent the app actually started, and
 * the covered controller is paused and stopped so a test can restart and resume it later. The
 * `home` controller that profile() sets is shared by wizard(), myFolder() and the tests. Most
 * actions end in idle() or idleUntil so background requests land before anything is asserted.
 */
package com.caldatec.app.additem

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.caldatec.app.AppTest
import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.CreateProject
import com.caldatec.app.model.UserResponsePojo
import com.caldatec.app.ui.activities.addInventory.AddInventoryActivity
import com.caldatec.app.ui.activities.addInventory.fragments.uploadImage.UploadImageFragment
import com.caldatec.app.ui.activities.inventoryView.InventoryViewActivity
import com.caldatec.app.ui.activities.parent.ParentActivity
import com.caldatec.app.ui.activities.splash.SplashActivity
import com.caldatec.app.util.Prefs
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** The add wizard, tags and mentions, editing, image/tag/mention removal, deleting an item. */
class AddItemTest : AppTest() {
    /**
     * A getter, so each use reads the application Robolectric has set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set only by profile(); wizard() with its default argument, myFolder() and tests that call
     * home.restart() all need profile() to have run first in the same test.
     */
    private lateinit var home: ActivityController<ParentActivity>

    /** A business account [name] on the server (with a push token); signed in on the device when [signedIn]. */
    private fun business(name: String, signedIn: Boolean = true): UserResponsePojo {
        val email = "$name@mail.example"
        // A signed-in account comes from AppTest's signIn; one that only needs to exist (someone
        // to mention) is registered directly, so the device stays signed in as the other user.
        val core = if (signedIn) signIn(email) else ApiClient().registerBusiness(email, "secret1", null, null, null, null).toBlocking().single()
        val user = core.user[0].apply { userType = "Business"; username = name; businessNameEnglish = "$name studio" }
        // Gives every account the push token "fcm-<name>", which the tests later match against
        // push["fcm_token"] in the server outbox.
        ApiClient().updateUserFcm(core.userToken, email, "fcm-$name").toBlocking().single()
        val stored = ApiClient().updateUserDetails(user, core.userToken).toBlocking().single()
        // Only the signed-in account is written to the Room user table, where the app reads the
        // current user.
        if (signedIn) CaldatecRoomDb.getAppDatabase(app).caldatecRoomDao().insertUser(stored.user[0])
        return stored
    }

    /**
     * Creates folder [name] owned by [me] on the server, with empty description fields; [type]
     * "Personal" is used by wizardStepsRefuseMissingInput to check such folders are left out of
     * the wizard's folder sheet.
     */
    private fun folder(me: UserResponsePojo, name: String, type: String = "Public"): CreateProject =
        ApiClient().createProject(name, "", "", "", type, me.user[0]._id, me.userToken).toBlocking().single().project

    /** An item of mine in [folder] with one image, tags and mentions, made as the wizard makes it; its server record. */
    private fun itemIn(me: UserResponsePojo, folder: CreateProject, tags: String = "", mentions: String = ""): JsonObject {
        // Create, attach an image, then add to the folder: the same three server calls the
        // wizard's submit leads to, so edit tests start from an item shaped like one made in the
        // app.
        val made = ApiClient().createInventory(JsonObject().apply {
            addProperty("item_name", "Oak table"); addProperty("item_type", "Design"); addProperty("created_by", me.user[0]._id)
            addProperty("item_tags", tags); addProperty("item_mentions", mentions); addProperty("optype", "Add")
        }, me.userToken).toBlocking().single().details
        // The image URL points at a file the test server serves, and editMyItem checks it survives
        // an edit unchanged.
        ApiClient().updateInventoryImages(made.itemId, me.user[0]._id, server.url + "files/blog-1.png", "Add", me.userToken).toBlocking().single()
        // The folder takes the record's id (made.id), not the itemId the image call used.
        ApiClient().updateProject(folder.projectId, "Add", made.id, me.user[0]._id, null, me.userToken).toBlocking().single()
        // single() fails if the server holds none or several records with this itemId.
        return server.items().single { it["item_id"].asString == made.itemId }
    }

    /** Home from the launcher (as launchHome does, keeping its controller), Profile tab, folders loaded. */
    private fun profile(): ParentActivity {
        // Seeded before SplashActivity starts; open() then asserts that the next activity the
        // splash started is ParentActivity.
        Prefs.putBoolean("isNewInstall", true)
        Prefs.putString("selectedLang", "english")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        home = open(ParentActivity::class.java)
        val parent = home.get()
        parent.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_profile
        // More than one row is needed: row 0 is the "Add a new folder" tile that wizard() taps,
        // and row 1 is the first folder card that myFolder() taps.
        idleUntil { (parent.findViewById<RecyclerView>(R.id.projectItems).adapter?.itemCount ?: 0) > 1 }
        return parent
    }

    /** The activity the app started last, kept as a controller so it can be stopped when it starts another. */
    private fun <T : Activity> open(type: Class<T>): ActivityController<T> {
        // nextStartedActivity takes the oldest started intent off Robolectric's queue; if nothing
        // was started it is null, and reading its component fails the test.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        // Building from the app's own intent keeps its extras, so an edit wizard gets the item the
        // folder screen passed.
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Stops [from], as Android does when the activity it started covers it, and opens that one. */
    private fun <T : Activity> leave(from: ActivityController<*>, type: Class<T>): T {
        // Pausing and stopping the launcher lets a later restart().resume() replay the return to
        // it, which some screens use to reload.
        from.pause().stop()
        return open(type).get()
    }

    /** Profile ([parent], or a fresh start), tile "Add a new folder": the wizard. */
    private fun wizard(parent: ParentActivity = profile()): AddInventoryActivity {
        row(parent.findViewById(R.id.projectItems), 0).findViewById<View>(R.id.addNewItem).performClick()
        return leave(home, AddInventoryActivity::class.java)
    }

    /** Profile, the first folder card: the folder's items. */
    private fun myFolder(): ActivityController<InventoryViewActivity> {
        row(profile().findViewById(R.id.projectItems), 1).findViewById<View>(R.id.projectLayout).performClick()
        home.pause().stop()
        return open(InventoryViewActivity::class.java)
    }

    /** Item [pos] of the open folder, ⋮ menu, [menuItem]. */
    private fun itemMenu(folder: Activity, pos: Int, menuItem: Int) {
        row(folder.findViewById(R.id.collectionViewList), pos).findViewById<View>(R.id.menuOption).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(menuItem))
        idle()
    }

    private fun row(list: RecyclerView, pos: Int): View {
        // Measuring and laying out at 1000×3000 pixels makes the list bind holders for rows that
        // fit; a row below that height has no holder, and the !! fails.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /**
     * Lays the list out again for each position; rows outside the 3000-pixel layout fail in row().
     */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { row(list, it) }

    private fun click(a: Activity, id: Int) { a.findViewById<View>(id).performClick(); idle() }

    /**
     * The fragment in addInventoryFrame is the wizard's current step; tests compare its class's
     * simple name to tell which step is shown.
     */
    private fun frame(a: AddInventoryActivity): Fragment = a.supportFragmentManager.findFragmentById(R.id.addInventoryFrame)!!

    /** Picks [label] in the option sheet the current step opened. */
    private fun pick(a: AddInventoryActivity, label: String) {
        idle()
        // Option sheets are child dialog fragments of the step; the last one in the list is taken
        // as the sheet just opened.
        val sheet = frame(a).childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        // first() fails if no row's text equals [label] exactly.
        rows(sheet.requireView().findViewById(R.id.optionItems)).map { it as TextView }.first { it.text == label }.performClick()
        idle()
    }

    /** A small PNG in the cache directory, handed back by the system picker the step started. */
    private fun pickImage(a: AddInventoryActivity) {
        click(a, R.id.uploadImage)
        val file = File(a.cacheDir, "oak.png")
        // Writes a real 40×30 PNG, so the app has an image it can read and upload.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Tapping upload must have started a chooser for a result; the file's Uri is returned as
        // that result, as a gallery app would return it.
        val asked = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, asked.intent.action)
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    /** Steps 0-3 of a new item: [type], one picked image, folder [folder], title [title], [category] if given. */
    private fun firstSteps(a: AddInventoryActivity, type: Int, folder: String, title: String, category: String? = null) {
        // Granted first, so tapping upload in pickImage goes straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        click(a, type)
        click(a, R.id.nextBtn)
        pickImage(a)
        click(a, R.id.nextBtn)
        click(a, R.id.projectName)
        pick(a, folder)
        click(a, R.id.nextBtn)
        // The title is set without idle(); the click that follows runs the looper.
        a.findViewById<TextView>(R.id.inventoryTitle).text = title
        // A null [category] skips the category sheet, as the Design item in tagAndMentionABusiness
        // does.
        category?.let { click(a, R.id.inventoryCategory); pick(a, it) }
        click(a, R.id.nextBtn)
    }

    private fun type(a: Activity, id: Int, text: String) { a.findViewById<TextView>(id).text = text; idle() }

    private fun shown(a: Activity, id: Int): List<String> = texts(a.window.decorView, id)
    /**
     * Depth-first over the whole tree, collecting every TextView with [id]; several snackbars can
     * be attached at once, so callers read last() for the newest.
     */
    private fun texts(v: View, id: Int): List<String> = when {
        v.id == id && v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it), id) }
        else -> emptyList()
    }

    /**
     * Each tag or mention row shows its text in R.id.user; for mentions that text is the user's
     * _id, as tagAndMentionABusiness asserts.
     */
    private fun chips(a: Activity, list: Int) = rows(a.findViewById(list)).map { it.findViewById<TextView>(R.id.user).text.toString() }

    /**
     * The server outbox can hold other kinds; only entries of kind "push" are kept.
     */
    private fun pushes() = server.outbox().filter { it["kind"].asString == "push" }

    @Test
    fun addAProductWithAnImage() {
        val me = business("ann")
        val kitchens = folder(me, "Kitchens")
        val add = wizard()
        firstSteps(add, R.id.product, "Kitchens", "Oak table", "Kitchen")
        click(add, R.id.currency)
        pick(add, "KWD")
        // "1 200" typed here is stored as "KWD 1200": the space is gone and the chosen currency is
        // put in front.
        type(add, R.id.productCost, "1 200")
        click(add, R.id.brand)
        pick(add, "Nordhaus")
        click(add, R.id.submitBtn)
        idleUntil { add.isFinishing }
        assertTrue(add.isFinishing)

        val item = server.items().single()
        // The sheets' labels are saved as codes: "Kitchen" becomes "icat02" and "Nordhaus" becomes
        // "brand01".
        assertEquals(listOf("Oak table", "Product", "icat02", "KWD 1200", "brand01"),
            listOf("item_name", "item_type", "item_category", "item_cost", "item_brand").map { item[it].asString })
        val url = item["item_img"].asJsonArray.single().asString
        // The image must have been uploaded to the server's uploads path and be readable there,
        // not just linked from the device's cache file.
        assertTrue(url, url.startsWith(server.url + "uploads/") && URL(url).readBytes().isNotEmpty())
        // The folder's item list holds the item's record _id, not its item_id.
        assertEquals(listOf(item["_id"]), server.projects().single { it["project_id"].asString == kitchens.projectId }["project_items"].asJsonArray.toList())
        assertEquals(listOf("Item created"), shown(add, R.id.snackbar_text))
        // Returning to Profile reloads the folder card, which then counts "1 Item".
        home.restart().resume()
        idleUntil { "1 Item" in shown(home.get(), R.id.itemCount) }
        assertTrue(shown(home.get(), R.id.itemCount).toString(), "1 Item" in shown(home.get(), R.id.itemCount))
    }

    @Test
    fun tagAndMentionABusiness() {
        val bob = business("bob", signedIn = false)
        val me = business("ann")
        folder(me, "Kitchens")
        val add = wizard()
        firstSteps(add, R.id.design, "Kitchens", "Oak table")
        // Typing "oak", "teak", then "oak" again leaves two chips in the order teak, oak: the
        // repeated tag is kept only once.
        listOf("oak", "teak", "oak").forEach { type(add, R.id.tagField, it); click(add, R.id.addTag) }
        assertEquals(listOf("teak", "oak"), chips(add, R.id.tags))
        val search = add.findViewById<AutoCompleteTextView>(R.id.searchMentions)
        type(add, R.id.searchMentions, "bo")
        idleUntil { search.adapter != null }
        assertEquals("@bob", (search.adapter.getView(0, null, FrameLayout(add)) as TextView).text.toString())
        // Calls the suggestion listener directly with position 0, the "@bob" row checked above;
        // the null views are passed straight to the listener.
        search.onItemClickListener.onItemClick(null, null, 0, 0)  // the tap on that suggestion
        idle()
        assertEquals(listOf(bob.user[0]._id), chips(add, R.id.mentionedPeople))
        click(add, R.id.submitBtn)
        // Waits for both the finish and the push, since the push can land after the activity is
        // finishing.
        idleUntil { add.isFinishing && pushes().isNotEmpty() }

        val item = server.items().single()
        assertEquals(listOf("teak", "oak"), item["item_tags"].asJsonArray.map { it.asString })
        assertEquals(listOf(bob.user[0]._id), item["item_mentions"].asJsonArray.map { it.asString })
        val push = pushes().single()
        assertEquals("fcm-bob", push["fcm_token"].asString)
        // The push goes to bob's token, and its message names the item type (Design) and the
        // author's user name.
        assertEquals(listOf("notif_todo_user_tagged", "1 new tag", "You have been tagged in this Design by @ann"),
            listOf("todo", "title", "message").map { push["data"].asJsonObject[it].asString })
    }

    /** My folder "Kitchens" with [item] in it, item ⋮ Edit: the wizard on that item. */
    private fun editWizard(): Pair<ActivityController<InventoryViewActivity>, ActivityController<AddInventoryActivity>> {
        // Opens "Kitchens", the first folder card, and uses the ⋮ menu of its first item; callers
        // must have created exactly that.
        val folderView = myFolder()
        itemMenu(folderView.get(), 0, R.id.menu_edit)
        // The folder screen is stopped while the wizard covers it, so editMyItem can later restart
        // it and check that it finishes.
        folderView.pause().stop()
        return folderView to open(AddInventoryActivity::class.java)
    }

    private fun mention(a: AddInventoryActivity, typed: String) {
        val search = a.findViewById<AutoCompleteTextView>(R.id.searchMentions)
        type(a, R.id.searchMentions, typed)
        idleUntil { search.adapter != null }
        search.onItemClickListener.onItemClick(null, null, 0, 0)
        idle()
    }

    @Test
    fun editMyItem() {
        val bob = business("bob", signedIn = false).user[0]._id
        val carol = business("carol", signedIn = false).user[0]._id
        val me = business("ann")
        val before = itemIn(me, folder(me, "Kitchens"), "oak", bob)
        val (folderView, editor) = editWizard()
        val edit = editor.get()
        click(edit, R.id.nextBtn)
        // In edit mode, step 1 lists the item's one existing image instead of asking for a new
        // one.
        assertEquals(1, edit.findViewById<RecyclerView>(R.id.imageList).adapter!!.itemCount)
        click(edit, R.id.nextBtn)
        assertEquals("Kitchens", edit.findViewById<TextView>(R.id.projectName).text.toString())
        click(edit, R.id.nextBtn)
        assertEquals("Oak table", edit.findViewById<TextView>(R.id.inventoryTitle).text.toString())
        // An emptied title must be refused on Next; snackbarLeaves then waits for that bar to go,
        // so the next last() read is a fresh message.
        type(edit, R.id.inventoryTitle, "")
        click(edit, R.id.nextBtn)
        assertEquals("Please enter title", shown(edit, R.id.snackbar_text).last())
        snackbarLeaves()
        type(edit, R.id.inventoryTitle, "Oiled oak table")
        click(edit, R.id.nextBtn)
        assertEquals(listOf("oak"), chips(edit, R.id.tags))
        // bob is already mentioned; adding carol must keep bob and add her after him.
        mention(edit, "car")
        click(edit, R.id.submitBtn)
        idleUntil { edit.isFinishing && pushes().isNotEmpty() }

        val item = server.items().single()
        assertEquals("Oiled oak table", item["item_name"].asString)
        // No image step was touched, so the image array must be the one itemIn stored.
        assertEquals(before["item_img"], item["item_img"])
        assertEquals(listOf(bob, carol), item["item_mentions"].asJsonArray.map { it.asString })
        // Only the newly mentioned carol is pushed; bob, mentioned before the edit, gets nothing.
        assertEquals(listOf("fcm-carol"), pushes().map { it["fcm_token"].asString })
        editor.pause().stop()
        folderView.restart().resume()
        // Resumed after the edit, the folder view closes itself instead of showing stale items.
        assertTrue(folderView.get().isFinishing)

        // Back on Profile, a new item after the edit starts with no folder chosen.
        home.restart().resume()
        // The wizard's data is reachable through AddInventoryActivity.projectInventory (see
        // removeAnUploadedImageWhileEditing), so a new wizard must not take over the edited item's
        // folder.
        val add = wizard(home.get())
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        click(add, R.id.design)
        click(add, R.id.nextBtn)
        pickImage(add)
        click(add, R.id.nextBtn)
        // Lets any bar still showing go, so last() below reads the refusal from this Next.
        snackbarLeaves()
        click(add, R.id.nextBtn)
        assertEquals("Please select project", shown(add, R.id.snackbar_text).last())
        assertEquals("AddProjectDetailsFragment", frame(add).javaClass.simpleName)
    }

    @Test
    fun removeAnUploadedImageWhileEditing() {
        val me = business("ann")
        itemIn(me, folder(me, "Kitchens"))
        val edit = editWizard().second.get()
        click(edit, R.id.nextBtn)
        val images = edit.findViewById<RecyclerView>(R.id.imageList)
        row(images, 0).findViewById<View>(R.id.removeImage).performClick()
        // Removing an image in edit mode changes the server record at once, without a submit, and
        // empties the shared projectInventory.itemImg as well.
        idleUntil { server.items().single()["item_img"].asJsonArray.size() == 0 && AddInventoryActivity.projectInventory.itemImg.isEmpty() }
        assertEquals(0, images.adapter!!.itemCount)
        click(edit, R.id.nextBtn)
        // With no image left, Next keeps the wizard on UploadImageFragment and shows the refusal.
        assertTrue(edit.supportFragmentManager.findFragmentById(R.id.addInventoryFrame) is UploadImageFragment)
        assertEquals("Please upload at least one image", shown(edit, R.id.snackbar_text).last())
    }

    @Test
    fun removeATagAndAMentionWhileEditing() {
        val bob = business("bob", signedIn = false).user[0]._id
        val me = business("ann")
        itemIn(me, folder(me, "Kitchens"), "oak,teak", bob)
        val edit = editWizard().second.get()
        // Four Nexts pass the type, image, folder and title steps and reach the tags and mentions
        // step.
        repeat(4) { click(edit, R.id.nextBtn) }
        assertEquals(listOf("oak", "teak"), chips(edit, R.id.tags))
        assertEquals(listOf(bob), chips(edit, R.id.mentionedPeople))
        // A quick double tap: the second lands while the row is being removed.
        row(edit.findViewById(R.id.tags), 0).findViewById<View>(R.id.removeTag).apply { performClick(); performClick() }
        row(edit.findViewById(R.id.mentionedPeople), 0).findViewById<View>(R.id.removeTag).apply { performClick(); performClick() }
        // The second tap of each pair must not remove a second row: one of the two tags remains,
        // and the only mention is gone.
        idleUntil { server.items().single().let { it["item_tags"].asJsonArray.size() == 1 && it["item_mentions"].asJsonArray.size() == 0 } }
        assertEquals("teak", server.items().single()["item_tags"].asJsonArray.single().asString)
        assertEquals(listOf("teak"), chips(edit, R.id.tags))
        assertEquals(emptyList<String>(), chips(edit, R.id.mentionedPeople))
    }

    /** With the phone turned while editing: the recreated wizard still edits that item. */
    @Test
    fun editAfterRotationUpdatesTheItem() {
        val me = business("ann")
        itemIn(me, folder(me, "Kitchens"))
        val folderView = myFolder()
        itemMenu(folderView.get(), 0, R.id.menu_edit)
        folderView.pause().stop()
        // recreate() runs at once, so the edit must survive the activity being rebuilt from its
        // intent and saved state.
        val edit = open(AddInventoryActivity::class.java).recreate().get()
        repeat(3) { click(edit, R.id.nextBtn) }
        assertEquals("Oak table", edit.findViewById<TextView>(R.id.inventoryTitle).text.toString())
        type(edit, R.id.inventoryTitle, "Oiled oak table")
        click(edit, R.id.nextBtn)
        click(edit, R.id.submitBtn)
        idleUntil { edit.isFinishing }
        // map over all items rather than single(): a second item here would mean the rebuilt
        // wizard created an item instead of updating the one being edited.
        assertEquals(listOf("Oiled oak table"), server.items().map { it["item_name"].asString })
    }

    @Test
    fun deleteMyItem() {
        val me = business("ann")
        itemIn(me, folder(me, "Kitchens"))
        val folderView = myFolder().get()
        itemMenu(folderView, 0, R.id.menu_delete)
        // The delete confirmation is looked up by its fragment tag; the cast fails if no
        // DialogFragment is there.
        val dialog = folderView.supportFragmentManager.findFragmentByTag("deleteDialogFragment") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.delete).performClick()
        // Waits for the empty panel, then checks the server has no items and the list view is
        // GONE.
        idleUntil { folderView.findViewById<View>(R.id.noItem).isShown }
        assertTrue(server.items().isEmpty())
        assertEquals(View.GONE, folderView.findViewById<View>(R.id.collectionViewList).visibility)
    }

    @Test
    fun wizardStepsRefuseMissingInput() {
        val me = business("ann")
        // Zed is made first and Beta last; Attic is a Personal folder.
        listOf("Zed" to "Public", "Attic" to "Personal", "Beta" to "Public").forEach { (name, type) -> folder(me, name, type) }
        val add = wizard()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val step = { frame(add).javaClass.simpleName }
        val refused = { text: String -> idle(); assertEquals(text, shown(add, R.id.snackbar_text).last()); snackbarLeaves() }
        // Next without a type chosen must leave the wizard on its first step.
        click(add, R.id.nextBtn)
        assertEquals("ChooseInventoryTypeFragment", step())
        click(add, R.id.design)
        click(add, R.id.nextBtn)
        // The second Next, on the image step with no image, is the one refused.
        click(add, R.id.nextBtn)
        refused("Please upload at least one image")
        pickImage(add)
        click(add, R.id.nextBtn)
        click(add, R.id.nextBtn)
        refused("Please select project")
        assertEquals("AddProjectDetailsFragment", step())
        click(add, R.id.projectName)
        val sheet = frame(add).childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        // Only the Public folders are listed, in the order Beta then Zed; Attic does not appear.
        assertEquals(listOf("Beta", "Zed"), rows(sheet.requireView().findViewById(R.id.optionItems)).map { (it as TextView).text.toString() })
        pick(add, "Zed")
        click(add, R.id.nextBtn)
        click(add, R.id.nextBtn)
        refused("Please enter title")
        assertEquals("InventoryDetailsFragment", step())
    }

    @Test
    fun submitOfflineUploadsNothing() {
        val me = business("ann")
        folder(me, "Kitchens")
        val add = wizard()
        firstSteps(add, R.id.design, "Kitchens", "Oak table")
        // Network is cut only after the steps are done, so just the submit runs offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        click(add, R.id.submitBtn)
        // The message comes in the app's own toast layout, read from its my_custom_toast TextView.
        assertEquals("No internet connection", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.my_custom_toast).text.toString())
        assertTrue(server.items().isEmpty())
    }
}
