/*
 * Robolectric tests of the folder grid on a business account's Profile tab. Each test signs in
 * through account(), creates folders on the server with folder(), then opens Home at the profile
 * tab with folders(count). That call waits until the grid holds count + 1 tiles, because tile 0 is
 * the "add" tile. Tiles are read through tiles(), which lays the grid out so its children exist.
 * Activities started by a tap go through tap(), which stops Home, and back() restarts it, so the
 * two calls must come in pairs. The checks compare the screen with the projects stored on the
 * server.
 */
package com.caldatec.app.collections

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.caldatec.app.R
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.ui.activities.addInventory.AddInventoryActivity
import com.caldatec.app.ui.activities.addInventory.fragments.inventoryDetails.InventoryDetailsFragment
import com.caldatec.app.ui.activities.fullScreenView.FullScreenViewActivity
import com.caldatec.app.ui.activities.inventoryView.InventoryViewActivity
import com.caldatec.app.ui.activities.parent.ParentActivity
import com.caldatec.app.util.LanguageConst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** My folders on the Profile tab. */
class FoldersTest : Mine() {
    /** A folder of mine on the server holding [itemIds] (item_id); its project_id. */
    fun folder(name: String, type: String = "Public", vararg itemIds: String): String {
        // The name also yields the description "about <name>" and "<name>-ar", and an empty string
        // fills the next argument. toBlocking().single() waits for the reply, so the project id
        // exists before any item is added.
        val id = ApiClient().createProject(name, "about $name", "$name-ar", "", type, me.user[0]._id, me.userToken).toBlocking().single().project.projectId
        // updateProject gets oid(i), the server _id of each item, not its item_id. It makes one
        // blocking "Add" call per item, in the order given.
        itemIds.forEach { i -> ApiClient().updateProject(id, "Add", oid(i), me.user[0]._id, null, me.userToken).toBlocking().single() }
        return id
    }

    /** The Profile tab of a business, once its folders have come (tile 0 is "add"). */
    fun folders(count: Int) = open(R.id.menu_profile).also { p -> idleUntil { p.tiles().size == count + 1 } }

    /**
     * rows() measures the list and lays it out at 1000x4000 before reading its children, so only
     * tiles that fit in that area are returned.
     */
    fun ParentActivity.tiles() = rows(R.id.projectItems)

    @Test
    fun openOneOfMyFolders() {
        account()
        // Terrace is Personal and holds two items; Empty is Public and holds none. The grid lists
        // Empty before Terrace, so the folder made last comes first.
        folder("Terrace", "Personal", item(me, "Oak table"), item(me, "Lamp"))
        folder("Empty")
        val parent = folders(2)
        // Tile 0 shows its text in addInventoryTxt; the folder tiles show theirs in projectName,
        // so the id is chosen by index.
        assertEquals(listOf(LanguageConst.ADD_NEW_CREATION, "Empty", "Terrace"),
            parent.tiles().mapIndexed { i, t -> t.text(if (i == 0) R.id.addInventoryTxt else R.id.projectName) })
        // Tile 2 is Terrace, so its count reads "2" followed by the creations label.
        assertEquals("2 ${LanguageConst.CREATIONS}", parent.tiles()[2].text(R.id.itemCount))
        val view = tap(parent.tiles()[2].findViewById(R.id.projectLayout), InventoryViewActivity::class.java)
        // The isPrivate marker shows because Terrace was created as "Personal".
        assertEquals(listOf("Terrace", "about Terrace", true), listOf(view.findViewById<Toolbar>(R.id.toolbar).title.toString(),
            view.text(R.id.collectionDesc), view.findViewById<View>(R.id.isPrivate).isShown))
        val items = view.rows(R.id.collectionViewList)
        // Both item rows show their menuOption, since the folder belongs to the signed-in account.
        assertEquals(listOf("Oak table" to true, "Lamp" to true), items.map { it.text(R.id.inventoryTitle) to it.findViewById<View>(R.id.menuOption).isShown })
        items[0].performClick()
        // The started activity is read from the application shadow's queue of started intents.
        assertEquals(FullScreenViewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Finishing the viewer and calling back() restarts Home, so the next tap() can stop it
        // again.
        view.finish(); back()
        val empty = tap(parent.tiles()[1].findViewById(R.id.projectLayout), InventoryViewActivity::class.java)
        // In the empty folder, addCreation starts the add wizard and finishes the folder view.
        empty.findViewById<View>(R.id.addCreation).performClick()
        assertEquals(AddInventoryActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(empty.isFinishing)
    }

    /** A tile reused for another place in the grid shows only what that place shows (as scrolling reuses tiles). */
    @Test
    fun aReusedTileShowsItsOwnPlace() {
        account()
        folder("Terrace", "Public", item(me, "Oak table"))
        folder("Empty")
        val grid = folders(2).findViewById<RecyclerView>(R.id.projectItems)
        // One view holder of view type 0 is made by hand and bound to several positions in turn,
        // as scrolling reuses holders.
        val tile = grid.adapter!!.createViewHolder(grid, 0)
        // Each bind returns the same itemView, now showing position pos.
        fun bind(pos: Int) = tile.itemView.also { grid.adapter!!.bindViewHolder(tile, pos) }
        // The Terrace cover at position 2 is kept, to compare after the holder is rebound.
        val cover = bind(2).findViewById<ImageView>(R.id.projectImage).drawable
        // At position 0 the add view is visible and the options button is gone.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.addNewItem, R.id.textViewOptions).map { bind(0).findViewById<View>(it).visibility })
        assertEquals(View.GONE, bind(1).findViewById<View>(R.id.addNewItem).visibility)
        // assertNotSame compares identity: after binding positions 0 and 1, the image must no
        // longer hold Terrace's drawable object.
        assertNotSame(cover, tile.itemView.findViewById<ImageView>(R.id.projectImage).drawable)
    }

    @Test
    fun editAFolder() {
        account()
        folder("Terrace", "Public", item(me, "Oak table"))
        val parent = folders(1)
        // menu() clicks the ⋮ anchor, takes the newest popup and calls its item listener with
        // menu_edit.
        menu(parent.tiles()[1].findViewById(R.id.textViewOptions), R.id.menu_edit)
        val dialog = parent.dialog("createProjectDialogFragment")!!
        assertEquals(listOf(LanguageConst.UPDATE_PROJECT, "Terrace", "about Terrace"), listOf(R.id.projectDialogTitle, R.id.projectTitle, R.id.projectDesc).map { dialog.text(it) })
        dialog.findViewById<EditText>(R.id.projectTitle).setText("Roof terrace")
        // Ticking isPrivate is stored as project_type "Personal", as the assertion below shows.
        dialog.findViewById<CompoundButton>(R.id.isPrivate).isChecked = true
        dialog.findViewById<View>(R.id.createProject).performClick()
        // getOrNull keeps the wait from throwing if tile 1 is absent at a given check.
        idleUntil { parent.tiles().getOrNull(1)?.text(R.id.projectName) == "Roof terrace" }
        val stored = server.projects().single()
        assertEquals(listOf("Roof terrace", "about Terrace", "Personal"), listOf("project_name", "project_description", "project_type").map { stored[it].asString })
        // Editing keeps the folder's one item.
        assertEquals(1, stored["project_items"].asJsonArray.size())
        // dialog() returns null once the fragment with that tag is gone.
        assertEquals(null, parent.dialog("createProjectDialogFragment"))
    }

    @Test
    fun deleteAFolderWithItsItems() {
        account()
        val kept = item(me, "Lamp")
        folder("Hall", "Public", kept)
        // Terrace is created second, so it sits at tile 1 ahead of Hall.
        folder("Terrace", "Public", item(me, "Oak table"), item(me, "Bench"))
        val parent = folders(2)
        menu(parent.tiles()[1].findViewById(R.id.textViewOptions), R.id.menu_delete)
        parent.dialog("deleteDialogFragment")!!.run {
            assertEquals(LanguageConst.DELETE_PROJECT, text(R.id.discardMsg))
            findViewById<View>(R.id.delete).performClick()
        }
        // The wait ends when the grid holds only the add tile and Hall, and the server holds one
        // item. Deleting Terrace therefore also removed its two items.
        idleUntil { parent.tiles().size == 2 && server.items().size == 1 }
        assertEquals(listOf("Hall"), server.projects().map { it["project_name"].asString })
        // Hall's item survives.
        assertEquals(listOf(kept), server.items().map { it["item_id"].asString })
        assertEquals("Hall", parent.tiles()[1].text(R.id.projectName))
    }

    /** The add wizard from tile 0, taken to its folder step: Design, one picture from the gallery, Next. */
    fun folderStep(parent: ParentActivity): AddInventoryActivity {
        val wizard = tap(parent.tiles()[0].findViewById(R.id.addNewItem), AddInventoryActivity::class.java)
        // Choosing Design and pressing Next leads to the picture step.
        wizard.findViewById<RadioButton>(R.id.design).performClick(); idle()
        wizard.findViewById<View>(R.id.nextBtn).performClick(); idle()
        // READ_EXTERNAL_STORAGE is granted before uploadImage is tapped, so the tap starts the
        // picker activity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        wizard.findViewById<View>(R.id.uploadImage).performClick()
        // The picker's request is answered with RESULT_OK and a content URI as its data, standing
        // in for a gallery pick.
        shadowOf(wizard).receiveResult(shadowOf(wizard).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        // Next with one picture set moves the wizard to the folder step.
        wizard.findViewById<View>(R.id.nextBtn).performClick(); idle()
        return wizard
    }

    @Test
    fun createAFolder() {
        account()
        // folders(0) waits only for the add tile.
        val wizard = folderStep(folders(0))
        wizard.findViewById<View>(R.id.createProject).performClick(); idle()
        wizard.dialog("createProjectDialogFragment")!!.run {
            assertEquals(LanguageConst.CREATE_NEW_PROJECT, text(R.id.projectDialogTitle))
            findViewById<EditText>(R.id.projectTitle).setText("Garden")
            findViewById<EditText>(R.id.projectDesc).setText("Outdoor pieces")
            findViewById<CompoundButton>(R.id.isPrivate).isChecked = true
            findViewById<View>(R.id.createProject).performClick()
        }
        // The dialog is removed once the create call returns.
        idleUntil { wizard.dialog("createProjectDialogFragment") == null }
        val stored = server.projects().single()
        // A private folder is stored as "Personal" and credited to the signed-in user's id.
        assertEquals(listOf("Garden", "Outdoor pieces", "Personal", me.user[0]._id), listOf("project_name", "project_description", "project_type", "created_by").map { stored[it].asString })
        assertEquals("Garden", wizard.text(R.id.projectName))
        wizard.findViewById<View>(R.id.nextBtn).performClick(); idle()
        // After the folder is created, Next moves to InventoryDetailsFragment inside
        // addInventoryFrame.
        assertTrue(wizard.supportFragmentManager.findFragmentById(R.id.addInventoryFrame) is InventoryDetailsFragment)
    }

    @Test
    fun aFolderNeedsATitle() {
        account()
        folder("Terrace")
        val parent = folders(1)
        menu(parent.tiles()[1].findViewById(R.id.textViewOptions), R.id.menu_edit)
        parent.dialog("createProjectDialogFragment")!!.run {
            // Clearing the title makes the save click fail validation.
            findViewById<EditText>(R.id.projectTitle).setText("")
            findViewById<View>(R.id.createProject).performClick()
        }
        // The click shows the missing-title snackbar; the stored project keeps its old name.
        assertEquals(LanguageConst.TITLE_MISSING, parent.snackbar())
        assertEquals("Terrace", server.projects().single()["project_name"].asString)
    }
}
