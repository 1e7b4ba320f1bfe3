/*
 * Drives the inventory screens under Robolectric. Each test seeds items through ApiClient calls,
 * taps a Home quick option and takes the InventoryActivity that starts. It then checks the grid,
 * the filter chips, the empty and no-network panels and the activity a tapped row starts. The
 * helpers after the class do the view work: row scrolls a RecyclerView to a position and idles the
 * main looper so that row's view holder exists, and texts, scrollToEnd and pickFilter all go
 * through it. product and bare create items with and without an image, and offline clears the
 * shadowed active network and returns a closure that restores it.
 */
package com.caldatec.app.catalogue

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldatec.app.AppTest
import com.caldatec.app.R
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.UserResponsePojo
import com.caldatec.app.ui.activities.fullScreenView.FullScreenViewActivity
import com.caldatec.app.ui.activities.inventory.InventoryActivity
import com.caldatec.app.ui.activities.parent.ParentActivity
import com.caldatec.app.ui.dialogs.filterItemsDialog.FilterItemsDialog
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Browse and filter designs and products (InventoryActivity). */
class CatalogueTest : AppTest() {

    /**
     * Looks the grid up again on every call, so each wait and assertion reads the view the
     * activity currently holds.
     */
    private fun InventoryActivity.grid() = findViewById<RecyclerView>(R.id.designItems)

    @Test
    fun browseDesignsAndProducts() {
        // Twelve designs make more than one page: the first wait expects 10 rows and scrolling to
        // the end brings the other 2.
        val ann = signIn()
        (1..12).forEach { item(ann, "Design $it") }
        // One product with an image and one without; the Products grid is expected to hold only
        // Oak chair, so the bare item is not listed.
        item(ann, "Oak chair", "Product")
        bare(ann, "Bare chair")
        val home = launchHome()
        // Option 0 opens Designs; next(...) gives the InventoryActivity that tap started.
        option(home, 0)
        val designs = next(InventoryActivity::class.java)
        // Newest first: the first page starts with Design 12, then Design 11.
        idleUntil { designs.grid().adapter?.itemCount == 10 }
        assertEquals(listOf("Design 12", "Design 11"), texts(designs.grid(), R.id.productName).take(2))
        // Reaching the end asks for the next page: 10 + 2 = 12 rows, and the last one, position
        // 11, is the oldest, Design 1.
        scrollToEnd(designs.grid())
        idleUntil { designs.grid().adapter?.itemCount == 12 }
        assertEquals("Design 1", row(designs.grid(), 11).findViewById<TextView>(R.id.productName).text)
        // The defaults given to the extra getters (-1 for pos, true for isModifyView) differ from
        // the expected values, so a missing extra fails the check. The inventory extra must carry
        // all 12 loaded designs, not only the visible rows.
        row(designs.grid(), 0).performClick()
        val view = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(listOf(FullScreenViewActivity::class.java.name, 0, false, 12),
            listOf(view.component!!.className, view.getIntExtra("pos", -1), view.getBooleanExtra("isModifyView", true), (view.getSerializableExtra("inventory") as List<*>).size))

        // The same Home activity is reused; option 2 opens Products.
        option(home, 2)
        val products = next(InventoryActivity::class.java)
        idleUntil { products.grid().adapter?.itemCount == 1 }
        assertEquals(listOf("Oak chair"), texts(products.grid(), R.id.productName))
        row(products.grid(), 0).performClick()
        // Products open the full-screen view with isModifyView true. The false default makes a
        // missing extra fail.
        assertEquals(true, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getBooleanExtra("isModifyView", false))
    }

    @Test
    fun filterDesignsAndRemoveTheChip() {
        val ann = signIn()
        product(ann, "Kitchen island", "Design", "item_category" to "icat02")
        product(ann, "Corner sofa", "Design", "item_category" to "icat01")
        val home = launchHome()
        // Constant.inventoryCategoryList is static state filled after Home launches; the test
        // waits until it is filled before opening Designs.
        idleUntil { Constant.inventoryCategoryList.isNotEmpty() }
        option(home, 0)
        val designs = next(InventoryActivity::class.java)
        // Both the grid and the filter chip list must exist before reading chips. Designs show
        // three chips and no Brand.
        idleUntil { designs.grid().adapter?.itemCount == 2 && designs.findViewById<RecyclerView>(R.id.filterTypes).adapter != null }
        assertEquals(listOf("Filters", "Category", "Subcategory"), texts(designs.findViewById(R.id.filterTypes), R.id.filterType))

        // Chip 1 is Category. The sheet lists four categories in this order, and picking Kitchen
        // leaves only the item seeded with icat02.
        assertEquals(listOf("Bathroom", "Bedroom", "Kitchen", "Living Room"), pickFilter(designs, 1, "Kitchen"))
        idleUntil { designs.grid().adapter?.itemCount == 1 }
        assertEquals(listOf("Kitchen island"), texts(designs.grid(), R.id.productName))
        // Applied filters appear as chips whose label is the R.id.user text.
        val chips = designs.findViewById<RecyclerView>(R.id.appliedFilterItems)
        assertEquals(listOf("Kitchen"), texts(chips, R.id.user))

        // Removing the chip clears the filter: both items come back, Corner sofa first because it
        // was created last, and the chip list is empty.
        row(chips, 0).findViewById<View>(R.id.removeTag).performClick()
        idleUntil { designs.grid().adapter?.itemCount == 2 }
        assertEquals(listOf("Corner sofa", "Kitchen island"), texts(designs.grid(), R.id.productName))
        assertEquals(0, chips.adapter!!.itemCount)
    }

    /** Subcategories need a category first; then only that category's show. Products also filter by brand. */
    @Test
    fun filterRulesSubcategoryAfterCategoryAndBrand() {
        val ann = signIn()
        // The two Oak items share icat02 and brand03 but differ in subcategory. The lamp has
        // another category and brand, so each filter step narrows the grid by a known count.
        product(ann, "Oak cabinet", "Product", "item_category" to "icat02", "item_subcategory" to "isub03", "item_brand" to "brand03")
        product(ann, "Oak worktop", "Product", "item_category" to "icat02", "item_subcategory" to "isub04", "item_brand" to "brand03")
        product(ann, "Luma lamp", "Product", "item_category" to "icat01", "item_brand" to "brand04")
        val home = launchHome()
        idleUntil { Constant.inventoryCategoryList.isNotEmpty() }
        option(home, 2)
        val products = next(InventoryActivity::class.java)
        val types = products.findViewById<RecyclerView>(R.id.filterTypes)
        idleUntil { products.grid().adapter?.itemCount == 3 && types.adapter != null }
        // Products get a fourth chip, Brand.
        assertEquals(listOf("Filters", "Category", "Subcategory", "Brand"), texts(types, R.id.filterType))

        // Chip 2 is Subcategory. With no category picked it shows a snackbar and opens no
        // FilterItemsDialog.
        row(types, 2).performClick()
        idle()
        assertEquals(LanguageConst.NO_CATEGORY_SELECTED, products.findViewById<TextView>(R.id.snackbar_text).text.toString())
        assertEquals(0, products.supportFragmentManager.fragments.filterIsInstance<FilterItemsDialog>().size)

        // Brand Oakworks keeps the two brand03 items, so the grid goes from 3 to 2.
        pickFilter(products, 3, "Oakworks")
        idleUntil { products.grid().adapter?.itemCount == 2 }
        // Picking Kitchen refills Constant.inventorySubcategory. Waiting for size 2 makes the next
        // sheet list only Kitchen's two subcategories.
        pickFilter(products, 1, "Kitchen")
        idleUntil { Constant.inventorySubcategory.size == 2 }
        // Countertops keeps only the isub04 item. The chips stay in the order the filters were
        // applied: brand, category, subcategory.
        assertEquals(listOf("Cabinets", "Countertops"), pickFilter(products, 2, "Countertops"))
        idleUntil { products.grid().adapter?.itemCount == 1 }
        assertEquals(listOf("Oak worktop"), texts(products.grid(), R.id.productName))
        assertEquals(listOf("Oakworks", "Kitchen", "Countertops"), texts(products.findViewById(R.id.appliedFilterItems), R.id.user))
    }

    /** A further page that fails to load is asked for again on the next scroll. */
    @Test
    fun failedPageLoadsOnTheNextScroll() {
        val ann = signIn()
        (1..12).forEach { item(ann, "Design $it") }
        option(launchHome(), 0)
        val designs = next(InventoryActivity::class.java)
        idleUntil { designs.grid().adapter?.itemCount == 10 }
        // The property is changed between the first page and the scroll, so the scroll's page
        // request fails to connect. It is set back to server.url before the second scroll.
        System.setProperty("caldatec.api.url", "http://127.0.0.1:1/")  // the server can't be reached
        scrollToEnd(designs.grid())
        // The refresh spinner stopping marks the end of the failed request, so the next scroll is
        // not swallowed by a load still in progress.
        idleUntil { !designs.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing }
        System.setProperty("caldatec.api.url", server.url)
        // A second scroll to the end must ask for the same page again, bringing the total to 12
        // with the oldest design last.
        scrollToEnd(designs.grid())
        idleUntil { designs.grid().adapter?.itemCount == 12 }
        assertEquals("Design 1", row(designs.grid(), 11).findViewById<TextView>(R.id.productName).text)
    }

    /** Offline: the retry panel; online again, Retry loads: no products yet. */
    @Test
    fun offlineRetryThenNoInventoryMessage() {
        val home = launchHome()
        // Keeps the restore closure; the network comes back only when it is called, before Retry.
        val online = offline()
        option(home, 2)
        val products = next(InventoryActivity::class.java)
        assertEquals(View.VISIBLE, products.findViewById<View>(R.id.noInternet).visibility)
        assertEquals(LanguageConst.NO_NETWORK, products.findViewById<TextView>(R.id.noInternetTxt).text)
        // With the network back, Retry loads. No items exist, so the empty panel shows and the
        // no-network panel hides.
        online()
        products.findViewById<View>(R.id.retry).performClick()
        idleUntil { products.findViewById<View>(R.id.noItem).visibility == View.VISIBLE }
        assertEquals(View.GONE, products.findViewById<View>(R.id.noInternet).visibility)
        assertEquals(LanguageConst.NO_INVENTORY, products.findViewById<TextView>(R.id.noItemMsg).text)
    }
}

/** Taps Home's quick option [i] (0 Designs, 2 Products, 3 Blog). */
fun option(home: ParentActivity, i: Int) =
    row(home.findViewById(R.id.optionItems), i).findViewById<View>(R.id.icon).performClick()

/**
 * Row i must be bound before it can be read: the scroll requests it and idling the main looper
 * lets layout run. If no holder is bound at i, for example when i is out of range, the !! throws
 * NullPointerException.
 */
fun row(list: RecyclerView, i: Int): View {
    list.scrollToPosition(i)
    shadowOf(Looper.getMainLooper()).idle()
    return list.findViewHolderForAdapterPosition(i)!!.itemView
}

/** The texts of view [id] in every row of [list], in adapter order. */
fun texts(list: RecyclerView, id: Int) = (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(id).text.toString() }

/** Scrolls the list to its end as a finger does, so the paging listener runs. */
fun scrollToEnd(list: RecyclerView) {
    // Laying the list out at its top first makes the smooth scroll start from position 0 and pass
    // through the whole list.
    row(list, 0)
    // A smooth scroll, unlike scrollToPosition, dispatches scroll events. Advancing the looper 3
    // seconds lets the animation finish.
    list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
}

/** Opens filter chip [chip] of [screen], taps the value [value] in the sheet; the values the sheet listed. */
fun pickFilter(screen: FragmentActivity, chip: Int, value: String, list: RecyclerView = screen.findViewById(R.id.filterTypes)): List<String> {
    row(list, chip).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // The sheet may sit in the activity's fragment manager or in a fragment's child manager, so
    // both levels are searched. single() fails unless exactly one FilterItemsDialog is there.
    val sheet = (screen.supportFragmentManager.fragments + screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments })
        .filterIsInstance<FilterItemsDialog>().single()
    val values = sheet.requireView().findViewById<RecyclerView>(R.id.filterItems)
    val shown = texts(values, R.id.textView)
    // A value the sheet does not list gives index -1, so row finds no holder and the call fails
    // instead of tapping another value.
    row(values, shown.indexOf(value)).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // Returns the values the sheet showed before the tap, so callers can check its contents.
    return shown
}

/** An item with an image, as AppTest.item makes it, with more fields (item_category, item_brand...). */
fun product(owner: UserResponsePojo, name: String, type: String, vararg fields: Pair<String, String>): String {
    // Blocks on the one emission of the create call. Its details carry the new itemId that the
    // image call and the caller need.
    val created = ApiClient().createInventory(JsonObject().apply {
        addProperty("item_name", name); addProperty("item_type", type); addProperty("created_by", owner.user[0]._id)
        fields.forEach { (k, v) -> addProperty(k, v) }
    }, owner.userToken).toBlocking().single().details
    // Adds one image with the Add action. Items from bare have none, and the Products grid in
    // browseDesignsAndProducts does not list them.
    ApiClient().updateInventoryImages(created.itemId, owner.user[0]._id, "files/blog-1.png", "Add", owner.userToken).toBlocking().single()
    return created.itemId
}

/** An item with no image. */
fun bare(owner: UserResponsePojo, name: String) = ApiClient().createInventory(JsonObject().apply {
    // Same fields as product but no image call, and the whole create answer is returned.
    addProperty("item_name", name); addProperty("item_type", "Product"); addProperty("created_by", owner.user[0]._id)
}, owner.userToken).toBlocking().single()

/** Takes the phone offline; the function returned brings it back. */
fun offline(): () -> Unit {
    // cm is the Robolectric shadow, used to set the network; the real manager supplies the current
    // NetworkInfo that the closure puts back.
    val cm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    val network = (RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
    // With null, activeNetworkInfo reports no connection until the closure runs.
    cm.setActiveNetworkInfo(null)
    return { cm.setActiveNetworkInfo(network) }
}
