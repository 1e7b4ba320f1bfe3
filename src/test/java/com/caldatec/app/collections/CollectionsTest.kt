/*
 * Tests the Collections tab of ParentActivity and the InventoryViewActivity a collection opens.
 * Each test makes an account, seeds collections through ApiClient and then drives dialogs, row
 * popup menus and buttons. It checks both the screen and server.collections(). collection creates
 * a collection and adds each given item after passing it through oid. collectionsTab opens the tab
 * and waits for its progress view to be gone, so later row lookups see the loaded list. Dialogs
 * are found by fragment tag, and most steps idle or wait for a dialog to close before asserting,
 * because the server calls finish on the looper.
 */
package com.caldatec.app.collections

import android.net.ConnectivityManager
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.caldatec.app.R
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.ui.activities.fullScreenView.FullScreenViewActivity
import com.caldatec.app.ui.activities.inventoryView.InventoryViewActivity
import com.caldatec.app.ui.activities.parent.ParentActivity
import com.caldatec.app.util.LanguageConst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** The Collections tab, its dialogs and the collection view. */
class CollectionsTest : Mine() {
    /** A collection of mine on the server holding [itemIds] (item_id); its collection_id. */
    fun collection(name: String, vararg itemIds: String, type: String = "Personal"): String {
        // The create answer carries the new collection_id. Items are then added one call at a time
        // with the Add action, each blocking, so the collection is complete when the id is
        // returned.
        val id = ApiClient().createCollection(name, "about $name", type, me.user[0]._id, me.userToken).toBlocking().single().details.collectionId
        // Each item id goes through oid before it is sent. removeAnItemFromACollection compares
        // the stored items with oid(oak) in the same way.
        itemIds.forEach { i -> ApiClient().updateInventoryInCollection(id, me.user[0]._id, oid(i), "Add", me.userToken).toBlocking().single() }
        return id
    }

    /** The Collections tab once its list has come. */
    fun collectionsTab() = open(R.id.menu_collections).also { idleUntil { it.page.findViewById<View>(R.id.progress).visibility == View.GONE } }

    fun ParentActivity.rows() = rows(R.id.collectionItems)

    /**
     * Taps the row's collection view and returns the InventoryViewActivity that tap yields.
     */
    fun openCollection(row: View) = tap(row.findViewById(R.id.collection), InventoryViewActivity::class.java)

    @Test
    fun viewMyCollections() {
        account("General")
        // Rows come newest first, so Garden leads. One item is labelled ITEM and two are labelled
        // IDEAS.
        collection("Kitchen", item(me, "Oak table"), item(me, "Lamp"))
        collection("Garden", item(me, "Bench"))
        val parent = collectionsTab()
        assertEquals("2 ${LanguageConst.COLLECTIONS}", parent.page.text(R.id.collectionCount))
        assertEquals(listOf("Garden" to "1 ${LanguageConst.ITEM}", "Kitchen" to "2 ${LanguageConst.IDEAS}"),
            parent.rows().map { it.text(R.id.collectionName) to it.text(R.id.itemCount) })
    }

    @Test
    fun createACollection() {
        account("General")
        collection("Kitchen")
        val parent = collectionsTab()
        parent.page.findViewById<View>(R.id.createCollection).performClick()
        idle()
        // The create dialog is looked up by its fragment tag; !! fails the test if it did not
        // open.
        val dialog = parent.dialog("createCollectionDialogFragment")!!
        dialog.findViewById<EditText>(R.id.collectionName).setText("Living room")
        dialog.findViewById<EditText>(R.id.collectionDesc).setText("Sofas")
        dialog.findViewById<CompoundButton>(R.id.publicCollection).isChecked = false
        dialog.findViewById<View>(R.id.createCollection).performClick()
        // Waits for the second row. server.collections() lists newest first, so first() is the one
        // just made.
        idleUntil { parent.rows().size == 2 }
        val stored = server.collections().first()
        assertEquals(listOf("Living room", "Sofas", "Public"), listOf("collection_name", "collection_description", "collection_type").map { stored[it].asString })
        assertEquals(listOf("Living room", "Kitchen"), parent.rows().map { it.text(R.id.collectionName) })
        assertEquals("2 ${LanguageConst.COLLECTIONS}", parent.page.text(R.id.collectionCount))
        // The dialog closes after a successful create.
        assertNull(parent.dialog("createCollectionDialogFragment"))
    }

    /**
     * Picks menu item [item] from the row's options button.
     */
    fun rowMenu(row: View, item: Int) = menu(row.findViewById<View>(R.id.textViewOptions), item)

    /** Types a new name into the open collection dialog and ticks it. */
    fun ParentActivity.rename(name: String) = dialog("createCollectionDialogFragment")!!.run {
        findViewById<EditText>(R.id.collectionName).setText(name)
        findViewById<View>(R.id.createCollection).performClick()
    }

    @Test
    fun editACollection() {
        account("General")
        // Kitchen is Public with one item and Garden is Personal and empty. Garden is newer, so it
        // is row 0 and Kitchen is row 1.
        collection("Kitchen", item(me, "Oak table"), type = "Public")
        collection("Garden")
        val parent = collectionsTab()
        rowMenu(parent.rows()[1], R.id.menu_edit)
        // The edit dialog opens filled with the current name.
        assertEquals("Kitchen", parent.dialog("createCollectionDialogFragment")!!.findViewById<EditText>(R.id.collectionName).text.toString())
        parent.rename("Cooking")
        idleUntil { parent.dialog("createCollectionDialogFragment") == null }
        // Renaming keeps the type and the server order. The count view is hidden for the empty
        // Garden and shown for Cooking.
        assertEquals(listOf("Garden" to "Personal", "Cooking" to "Public"), server.collections().map { it["collection_name"].asString to it["collection_type"].asString })
        assertEquals(listOf("Garden" to false, "Cooking" to true), parent.rows().map { it.text(R.id.collectionName) to it.findViewById<View>(R.id.itemCount).isShown })
    }

    /** The edit answer lists all my collections, newer ones from elsewhere too; the edited one is taken by its id. */
    @Test
    fun editAfterACollectionMadeElsewhereShowsTheEditedOne() {
        account("General")
        collection("Kitchen")
        val parent = collectionsTab()
        // Hall is created after the tab has loaded, so the screen shows only Kitchen. Hall is also
        // on the server when the edit is saved, yet the list must end with Cooking alone.
        collection("Hall")
        rowMenu(parent.rows()[0], R.id.menu_edit)
        parent.rename("Cooking")
        idleUntil { parent.dialog("createCollectionDialogFragment") == null }
        assertEquals(listOf("Cooking"), parent.rows().map { it.text(R.id.collectionName) })
    }

    /**
     * Checks the prompt text, confirms and waits for the dialog to close. A row menu must have
     * opened it first.
     */
    fun ParentActivity.delete() = dialog("deleteDialogFragment")!!.run {
        assertEquals(LanguageConst.DELETE_MSG, text(R.id.discardMsg))
        findViewById<View>(R.id.delete).performClick()
        idleUntil { dialog("deleteDialogFragment") == null }
    }

    @Test
    fun deleteACollection() {
        account("General")
        collection("Kitchen")
        collection("Garden")
        val parent = collectionsTab()
        // Row 1 is the older Kitchen. With one collection left, the count uses the singular
        // COLLECTION.
        rowMenu(parent.rows()[1], R.id.menu_delete)
        parent.delete()
        assertEquals(listOf("Garden"), server.collections().map { it["collection_name"].asString })
        assertEquals(listOf("Garden"), parent.rows().map { it.text(R.id.collectionName) })
        assertEquals("1 ${LanguageConst.COLLECTION}", parent.page.text(R.id.collectionCount))
        // Deleting the last collection shows the empty panel and a count of 0, still with the
        // singular word.
        rowMenu(parent.rows()[0], R.id.menu_delete)
        parent.delete()
        assertEquals(listOf(View.VISIBLE, "0 ${LanguageConst.COLLECTION}"), listOf(parent.page.findViewById<View>(R.id.noItem).visibility, parent.page.text(R.id.collectionCount)))
    }

    /** Deleting a collection that is not the first one un-saves its items in the home feed. */
    @Test
    fun deletingALaterCollectionUnsavesItsFeedItems() {
        account()
        collection("Kitchen", item(me, "Oak table"))
        collection("Garden")
        val parent = collectionsTab()
        val feed = parent.findViewById<RecyclerView>(R.id.feedItems)
        // Measures and lays out the feed by hand at 1000 by 4000 px so its first child exists; the
        // label reads null until a row is bound.
        fun saveLabel() = feed.run { measure(0, 0); layout(0, 0, 1000, 4000); getChildAt(0)?.text(R.id.save) }
        idleUntil { saveLabel() != null }
        assertEquals(LanguageConst.SAVED, saveLabel())
        // Row 1 is Kitchen, the older collection holding the item. After the delete, the feed's
        // first item reads SAVE instead of SAVED.
        rowMenu(parent.rows()[1], R.id.menu_delete)
        parent.delete()
        assertEquals(LanguageConst.SAVE, saveLabel())
    }

    fun InventoryViewActivity.items() = rows(R.id.collectionViewList)

    @Test
    fun openACollectionAndViewItsItems() {
        account("General")
        collection("Garden")
        collection("Kitchen", item(me, "Oak table"), item(me, "Lamp"))
        val parent = collectionsTab()
        // Row 0 is Kitchen, because it was created after Garden.
        val view = openCollection(parent.rows()[0])
        assertEquals("Kitchen", view.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals("about Kitchen", view.text(R.id.collectionDesc))
        assertEquals(listOf("Oak table", "Lamp"), view.items().map { it.text(R.id.inventoryTitle) })
        // Tapping the second item starts FullScreenViewActivity with pos 1 and both items in
        // projectInventory.
        view.items()[1].performClick()
        val full = shadowOf(app).nextStartedActivity
        assertEquals(FullScreenViewActivity::class.java.name, full.component!!.className)
        assertEquals(1, full.getIntExtra("pos", -1))
        assertEquals(2, (full.getSerializableExtra("projectInventory") as List<*>).size)
        // Closes the view and goes back so the tab's rows can be tapped again. Garden is empty, so
        // its view shows the noItem panel.
        view.finish(); back()
        assertEquals(View.VISIBLE, openCollection(parent.rows()[1]).findViewById<View>(R.id.noItem).visibility)
    }

    @Test
    fun removeAnItemFromACollection() {
        account("General")
        val oak = item(me, "Oak table")
        collection("Kitchen", oak, item(me, "Lamp"))
        val parent = collectionsTab()
        val view = openCollection(parent.rows()[0])
        view.items()[1].findViewById<View>(R.id.menuOption).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // In a collection's item popup Edit is hidden and Delete is labelled REMOVE. The click is
        // passed straight to the shadow's listener.
        assertEquals(listOf(false, LanguageConst.REMOVE), listOf(popup.menu.findItem(R.id.menu_edit).isVisible, popup.menu.findItem(R.id.menu_delete).title))
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.menu_delete))
        idle()
        // Confirming removes the item and finishes the view. Only oak stays on the server.
        view.supportFragmentManager.findFragmentByTag("deleteDialogFragment")!!.requireView().findViewById<View>(R.id.delete).performClick()
        idleUntil { view.isFinishing }
        assertEquals(listOf(oid(oak)), server.collections()[0]["collection_items"].asJsonArray.map { it.asString })
        // Back on the tab, the row reads 1 ITEM, so the list shows the removal.
        back()
        assertEquals("1 ${LanguageConst.ITEM}", parent.rows()[0].text(R.id.itemCount))
    }

    @Test
    fun signedOutSeesNoCollectionsAndTheFabAsksToLogIn() {
        // No account: empty panel, the no-collection message and a count of 0.
        val parent = collectionsTab()
        assertEquals(listOf(true, LanguageConst.NO_COLLECTION_MSG, "0 ${LanguageConst.COLLECTION}"),
            listOf(parent.page.findViewById<View>(R.id.noItem).isShown, parent.page.text(R.id.noItemMsg), parent.page.text(R.id.collectionCount)))
        // Signed out, the create button opens the auth dialog instead of the create dialog.
        parent.page.findViewById<View>(R.id.createCollection).performClick(); idle()
        assertNull(parent.dialog("createCollectionDialogFragment"))
        assertTrue(parent.dialog("authDialogFragment")!!.isShown)
    }

    @Test
    fun aCollectionNeedsAName() {
        account("General")
        val parent = collectionsTab()
        parent.page.findViewById<View>(R.id.createCollection).performClick(); idle()
        // An empty name shows TITLE_MISSING, keeps the dialog open and stores nothing.
        parent.rename("")
        assertEquals(LanguageConst.TITLE_MISSING, parent.snackbar())
        assertTrue(parent.dialog("createCollectionDialogFragment")!!.isShown)
        assertTrue(server.collections().isEmpty())
    }

    @Test
    fun offlineShowsARetryPanelThatLoadsOnceOnline() {
        account("General")
        collection("Kitchen")
        val net = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val online = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // The network is cleared before the tab opens, so its first load finds no connection;
        // online holds the NetworkInfo that is put back later.
        net.setActiveNetworkInfo(null)
        val parent = collectionsTab()
        assertEquals(listOf(true, LanguageConst.NO_NETWORK, LanguageConst.RETRY), listOf(parent.page.findViewById<View>(R.id.noInternet).isShown, parent.page.text(R.id.noInternetTxt), parent.page.text(R.id.retry)))
        net.setActiveNetworkInfo(online)
        // Retry loads the list once online, and the no-network panel hides.
        parent.page.findViewById<View>(R.id.retry).performClick()
        idleUntil { parent.rows().isNotEmpty() }
        assertEquals(listOf(false, "Kitchen"), listOf(parent.page.findViewById<View>(R.id.noInternet).isShown, parent.rows()[0].text(R.id.collectionName)))
    }
}
