/*
 * Robolectric tests of the item viewer (FullScreenViewActivity) and the screens it leads to: the
 * design details page, its image gallery, the mentioned-user dialog and the product page. Items
 * are put on the server through ApiClient, with fullItem or the inherited helpers, and the app is
 * then driven through its views by id. Server and UI work finishes asynchronously, so each test
 * polls with until before it asserts. Whenever a test checks the Save label, it first waits for
 * the global Constant.collectionList, because that label depends on what the user's collections
 * hold.
 */
package com.caldatec.app.feed

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.caldatec.app.R
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.UserModel
import com.caldatec.app.model.UserResponsePojo
import com.caldatec.app.ui.activities.businessDetails.BusinessDetailsActivity
import com.caldatec.app.ui.activities.designDetails.DesignDetailsActivity
import com.caldatec.app.ui.activities.fullScreenView.FullScreenViewActivity
import com.caldatec.app.ui.activities.fullScreenView.fragment.designView.DesignViewFragment
import com.caldatec.app.ui.activities.fullScreenView.fragment.productView.ProductViewFragment
import com.caldatec.app.ui.activities.inventory.InventoryActivity
import com.caldatec.app.ui.dialogs.galleryViewDialog.GalleryViewDialog
import com.caldatec.app.ui.dialogs.mentionedUser.MentionedUserDialog
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The full-screen viewer, tags, details, the gallery, the product page. */
class ItemViewerTest : ItemsTest() {

    /**
     * Reads the toolbar title of any activity with R.id.toolbar; the viewer shows the name
     * capitalised ("Oak table") while the details page keeps it as stored ("oak table").
     */
    fun title(a: android.app.Activity) = a.findViewById<Toolbar>(R.id.toolbar).title.toString()
    /**
     * Taps the viewer's details button and hands back the DesignDetailsActivity that the tap
     * started, as next yields it.
     */
    fun details(viewer: FullScreenViewActivity) = tap(viewer.window.decorView, R.id.details).let { next(DesignDetailsActivity::class.java) }

    /** An item with every detail the details page shows and three images, mentioning [mentions]. */
    fun fullItem(owner: UserResponsePojo, type: String = "Design", vararg mentions: String) = ApiClient().createInventory(JsonObject().apply {
        // created_by is the owner's first user id; type defaults to Design, and Product gives the
        // product page that productPageInsideTheViewer checks.
        addProperty("item_name", "oak table"); addProperty("item_type", type); addProperty("created_by", owner.user[0]._id)
        // The details and product pages show these ids by name: icat01 as Living Room and isub01
        // as Sofas.
        addProperty("item_description", "Solid oak, seats six"); addProperty("item_category", "icat01"); addProperty("item_subcategory", "isub01")
        // Three comma-joined image paths, which is why the details page lists three images and the
        // gallery has three pages.
        addProperty("item_cost", "120 BHD"); addProperty("item_img", "files/blog-1.png,files/blog-2.png,files/blog-3.png")
        // Mentioned user ids are joined with commas; seeWhoIsTaggedInAnItem passes two of them.
        addProperty("item_mentions", mentions.joinToString(","))
    }, owner.userToken).toBlocking().single().details.itemId

    /**
     * The feed lists the newest item first, so with oak table made before linen sofa, viewer(1)
     * opens on oak table with the pager at page 1, and the bottom tools show, unlike for a
     * product.
     */
    @Test
    fun openAFeedItemFullScreen() {
        val acme = business("acme")
        item(acme, "oak table")
        item(acme, "linen sofa")
        val viewer = viewer(1)
        assertEquals("Oak table", title(viewer))
        assertEquals(1, viewer.findViewById<ViewPager>(R.id.fullScreenViewPager).currentItem)
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.bottomTools).visibility)
    }

    @Test
    fun swipeThroughItemsFullScreen() {
        val acme = business("acme")
        val oak = item(acme, "oak table")
        item(acme, "linen sofa")
        val me = member("ann")
        // The member's Living room collection gets oak table, so its label must read Saved while
        // linen sofa, in no collection, reads Save.
        ApiClient().updateInventoryInCollection(collection(me, "Living room").collectionId, me.user[0]._id, oid(oak), "Add", me.userToken).toBlocking().single()
        val home = homeWithFeed(2)
        // Waits for the app's collection list before the viewer opens, as the Save labels depend
        // on it.
        until { Constant.collectionList.isNotEmpty() }
        val viewer = viewer(0, home)
        val pager = viewer.findViewById<ViewPager>(R.id.fullScreenViewPager)
        assertEquals(2, pager.adapter!!.count)
        // Page 0 is linen sofa, the newer item.
        assertEquals("Linen sofa" to LanguageConst.SAVE, title(viewer) to text(viewer.window.decorView, R.id.save))
        // Setting the page and then idling lets the viewer update its title and Save label for the
        // new page.
        pager.currentItem = 1
        idle()
        assertEquals("Oak table" to LanguageConst.SAVED, title(viewer) to text(viewer.window.decorView, R.id.save))
    }

    /** Like and save from the viewer's bottom bar: the heart flips, the label turns to Saved. */
    @Test
    fun likeAndSaveFromTheViewerBar() {
        val oak = item(business("acme"), "oak table")
        val me = member("ann")
        collection(me, "Living room")
        val home = homeWithFeed()
        until { Constant.collectionList.isNotEmpty() }
        val viewer = viewer(0, home)
        val like = viewer.findViewById<ImageView>(R.id.like)
        like.performClick()
        // Polls the server until the member's likes hold exactly oak table, then checks that the
        // heart was switched to ic_liked.
        until { likes(me) == listOf(oak) }
        assertEquals(R.drawable.ic_liked, shadowOf(like.drawable).createdFromResId)
        tap(viewer.window.decorView, R.id.save)
        saveInto(viewer, "Living room")
        // The label turns to Saved only once the save into Living room has gone through, so it is
        // polled.
        until { text(viewer.window.decorView, R.id.save) == LanguageConst.SAVED }
    }

    /** The viewer from a notification or a link: the item is loaded by its item_id, and showComments opens its details. */
    @Test
    fun viewerLoadsAnItemByIdAndShowsItsComments() {
        val oak = item(business("acme"), "oak table")
        val intent = Intent(RuntimeEnvironment.getApplication(), FullScreenViewActivity::class.java).putExtra("item_id", oak).putExtra("showComments", true)
        val viewer = Robolectric.buildActivity(FullScreenViewActivity::class.java, intent).setup().get()
        // The pager has no adapter until the item with that id has arrived, so this wait must come
        // before any check.
        until { viewer.findViewById<ViewPager>(R.id.fullScreenViewPager).adapter != null }
        assertEquals("Oak table", title(viewer))
        // showComments started the details page without a tap; its title keeps the stored
        // lowercase name.
        assertEquals("oak table", title(next(DesignDetailsActivity::class.java)))
        shadowOf(viewer).clickMenuItem(R.id.menu_share)
        idle()
        // The share text is split into lines: the first is the CHECKOUT_THIS_CREATION phrase and
        // the second the item name, while the last line is left out of the comparison.
        assertEquals(listOf(LanguageConst.CHECKOUT_THIS_CREATION, "oak table"), started().getStringExtra(Intent.EXTRA_TEXT)!!.split("\n").dropLast(1))
    }

    @Test
    fun seeWhoIsTaggedInAnItem() {
        val zed = business("zed")
        // The item mentions two users, business zed and a general user, yet the dialog ends up
        // with a single row, zed's.
        fullItem(business("acme"), "Design", zed.user[0]._id, signIn("gen@mail.example").user[0]._id)
        val viewer = viewer()
        assertTrue(viewer.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_user_tags).isVisible)
        shadowOf(viewer).clickMenuItem(R.id.menu_user_tags)
        idle()
        val list = viewer.supportFragmentManager.fragments.filterIsInstance<MentionedUserDialog>().single().requireView().findViewById<RecyclerView>(R.id.optionItems)
        // Rows arrive after a server call, so the count is polled and the layout idled before the
        // first row is read.
        until { list.adapter!!.itemCount == 1 }
        idle()
        // A business row shows its business name and @username.
        assertEquals(listOf("zed Studio", "@zed"), texts(list.getChildAt(0)))
        list.getChildAt(0).performClick()
        val opened = started()
        assertEquals(BusinessDetailsActivity::class.java.name, opened.component!!.className)
        // Here the business page gets the whole UserModel as a serializable extra, unlike the
        // details page, which passes only user_oid.
        assertEquals(zed.user[0]._id, (opened.getSerializableExtra("businessUserData") as UserModel)._id)
    }

    @Test
    fun openItemDetails() {
        val acme = business("acme")
        fullItem(acme)
        val details = details(viewer())
        // The progress bar goes GONE once the item's details have loaded.
        until { details.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        assertEquals("oak table", title(details))
        // Category ids show by name, the cost as stored, the owner by business name, and the like
        // count as 0 for a new item.
        assertEquals(listOf("Solid oak, seats six", "Living Room", "Sofas", "120 BHD", "acme Studio", "0"),
            listOf(R.id.inventoryDesc, R.id.inventoryCategory, R.id.inventorySubcategory, R.id.cost, R.id.businessName, R.id.like).map { text(details.window.decorView, it) })
        assertEquals(3, details.findViewById<RecyclerView>(R.id.moreImages).adapter!!.itemCount)
        tap(details.window.decorView, R.id.businessName)
        // Tapping the business name opens that business by its id string.
        assertEquals(BusinessDetailsActivity::class.java.name to acme.user[0]._id, started().let { it.component!!.className to it.getStringExtra("user_oid") })
    }

    @Test
    fun viewItemImagesInAGallery() {
        fullItem(business("acme"))
        val details = details(viewer())
        idle()
        // Taps the second image (child 1); the idle before it lets the list lay out its children.
        tap(details.findViewById<RecyclerView>(R.id.moreImages).getChildAt(1), R.id.image)
        val gallery = details.supportFragmentManager.findFragmentByTag("galleryViewDialogFragment") as GalleryViewDialog
        val pager = gallery.requireView().findViewById<ViewPager>(R.id.galleryViewPager)
        // The gallery opens on the tapped image: three pages, with page 1 current.
        assertEquals(3 to 1, pager.adapter!!.count to pager.currentItem)
        // The shown page is the DesignViewFragment that is resumed and visible, and its whole view
        // is an ImageView.
        val page = gallery.childFragmentManager.fragments.filterIsInstance<DesignViewFragment>().first { it.isResumed && it.userVisibleHint }
        assertTrue(page.requireView() is ImageView)
        // Back removes the gallery dialog from the details page.
        details.onBackPressed()
        idle()
        assertFalse(gallery.isAdded)
    }

    @Test
    fun productPageInsideTheViewer() {
        // A Product item owned by acme, plus a Kitchen collection to save it into.
        fullItem(business("acme"), "Product")
        collection(member("ann"), "Kitchen")
        val home = homeWithFeed()
        // Adapter position 2 of Home's option list leads to InventoryActivity, whose grid shows
        // the one product.
        tap(home.findViewById<RecyclerView>(R.id.optionItems).findViewHolderForAdapterPosition(2)!!.itemView, R.id.icon)
        val grid = next(InventoryActivity::class.java).findViewById<RecyclerView>(R.id.designItems)
        until { grid.adapter?.itemCount == 1 }
        idle()
        tap(grid.getChildAt(0), R.id.productLayout)
        val viewer = next(FullScreenViewActivity::class.java)
        idle()
        // For a product, the viewer hides its bottom tools and the page itself carries like and
        // save.
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.bottomTools).visibility)
        val page = viewer.supportFragmentManager.fragments.filterIsInstance<ProductViewFragment>().single().requireView()
        until { page.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        assertEquals(listOf("acme Studio", "Solid oak, seats six", "Living Room", "Sofas", "120 BHD", "0", LanguageConst.SAVE),
            listOf(R.id.businessName, R.id.inventoryDesc, R.id.inventoryCategory, R.id.inventorySubcategory, R.id.cost, R.id.like, R.id.saveTxt).map { text(page, it) })

        tap(page, R.id.like)
        // The like count reads 1 right after the tap, with no wait.
        assertEquals("1", text(page, R.id.like))
        tap(page, R.id.saveProduct)
        saveInto(viewer, "Kitchen")
        until { text(page, R.id.saveTxt) == LanguageConst.SAVED }
        // The server's single collection now holds one item.
        assertEquals(1, server.collections().single()["collection_items"].asJsonArray.size())
    }
}
