/*
 * Robolectric tests cover searching from the catalogue, from home, and from SearchActivity opened
 * directly with a "searchType" extra. That extra picks the ViewPager tab: "in all" is 0, design 1,
 * product 2 and business 3, as the tests assert. Designs, products and businesses are created
 * through AppTest helpers or ApiClient calls before searching. Each search is then read back from
 * its tab's RecyclerView once idleUntil sees the expected count. Each submitted word is also
 * recorded in the Room search history as a word and type pair, and history() checks that record.
 */
package com.caldatec.app.catalogue

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.caldatec.app.AppTest
import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.ui.activities.fullScreenView.FullScreenViewActivity
import com.caldatec.app.ui.activities.inventory.InventoryActivity
import com.caldatec.app.ui.activities.parent.fragment.business.BusinessFragment
import com.caldatec.app.ui.activities.search.SearchActivity
import com.caldatec.app.ui.activities.search.fragments.allSearches.AllSearchesFragment
import com.caldatec.app.ui.activities.search.fragments.design.DesignFragment
import com.caldatec.app.ui.activities.search.fragments.product.ProductFragment
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Search from the catalogue, and SearchActivity: All, designs, products, businesses, history. */
class CatalogueSearchTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Reads the Room search history as (word, type) pairs, so a test can compare it in one
     * assertion.
     */
    private fun history() = CaldatecRoomDb.getAppDatabase(app).caldatecRoomDao().getSearchHistory().map { it.searchWord to it.type }

    /**
     * Returns the controller rather than the activity, so the history test can drive the lifecycle
     * down to destroy.
     */
    private fun open(searchType: String) =
        Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java).putExtra("searchType", searchType)).setup()
    private fun search(searchType: String) = open(searchType).get()

    /** Types [word] into the search field and presses Enter. */
    private fun SearchActivity.enter(word: String) {
        findViewById<TextView>(R.id.searchField).text = word
        findViewById<View>(R.id.searchField).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        idle()
    }

    /**
     * single() throws when the fragment manager holds no fragment of type T or more than one, so
     * the tab must already have been created.
     */
    private inline fun <reified T : Fragment> SearchActivity.page() = supportFragmentManager.fragments.filterIsInstance<T>().single()
    private fun Fragment.list(id: Int) = requireView().findViewById<RecyclerView>(id)
    /**
     * Registers an account through ApiClient and waits for it, then turns its first user record
     * into a Business with the given English name, using the token from registration.
     */
    private fun business(email: String, name: String) = ApiClient().registerBusiness(email, "secret1", null, null, null, null).toBlocking().single().let {
        ApiClient().updateUserDetails(it.user[0].apply { userType = "Business"; businessNameEnglish = name }, it.userToken).toBlocking().single()
    }

    @Test
    fun searchFromTheCatalogue() {
        val ann = signIn()
        item(ann, "Kitchen island"); item(ann, "Island sink", "Product")
        option(launchHome(), 0)
        next(InventoryActivity::class.java).findViewById<View>(R.id.searchField).performClick()
        val search = next(SearchActivity::class.java)
        search.enter("island")
        // A search started from the catalogue opens on the Design tab, index 1, and is saved with
        // the type "in design".
        assertEquals(1, search.findViewById<ViewPager>(R.id.viewPager).currentItem)
        val designs = search.page<DesignFragment>().list(R.id.items)
        idleUntil { designs.adapter?.itemCount == 1 }
        assertEquals(listOf("Kitchen island"), texts(designs, R.id.productName))
        assertEquals(listOf("island" to "in design"), history())
    }

    @Test
    fun searchEverythingFromHome() {
        val ann = signIn()
        item(ann, "Oak table"); item(ann, "Glass lamp"); item(ann, "Oak chair", "Product")
        business("oak@mail.example", "Oak House"); business("glass@mail.example", "Glass Works")
        launchHome().findViewById<View>(R.id.search).performClick()
        val search = next(SearchActivity::class.java)
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.noItem).visibility)
        search.enter("oak")
        val pager = search.findViewById<ViewPager>(R.id.viewPager)
        // From home, the search lands on All, index 0, with four tabs titled in this order.
        assertEquals(listOf(0, "All", "Design", "Product", "Business"), listOf(pager.currentItem) + (0..3).map { pager.adapter!!.getPageTitle(it) })
        val all = search.page<AllSearchesFragment>()
        // All three sections load separately, so the test waits until every recycler has an
        // adapter.
        idleUntil { listOf(R.id.designRecycler, R.id.productRecycler, R.id.businessesRecycler).all { all.list(it).adapter != null } }
        assertEquals(listOf("Oak table"), texts(all.list(R.id.designRecycler), R.id.productName))
        assertEquals(listOf("Oak chair"), texts(all.list(R.id.productRecycler), R.id.productName))
        assertEquals(listOf("Oak House"), texts(all.list(R.id.businessesRecycler), R.id.businessName))
        assertEquals(listOf("oak" to "in all"), history())
        all.requireView().findViewById<View>(R.id.productView).performClick()
        idle()
        // The product section's view link on All switches the pager to the Product tab, index 2.
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun searchDesignsTabWithFiltersAndPaging() {
        val ann = signIn()
        (1..12).forEach { product(ann, "Lamp $it", "Design", "item_category" to if (it == 1) "icat02" else "icat01") }
        launchHome().findViewById<View>(R.id.search).performClick()
        // Waits for the category list from the home screen, which the filter steps below rely on.
        idleUntil { Constant.inventoryCategoryList.isNotEmpty() }
        val search = next(SearchActivity::class.java)
        search.enter("lamp")
        search.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val tab = search.page<DesignFragment>()
        val items = tab.list(R.id.items)
        idleUntil { items.adapter?.itemCount == 10 && tab.list(R.id.filterTypes).adapter != null }
        scrollToEnd(items)
        idleUntil { items.adapter?.itemCount == 12 }
        // Lamp 1 was created first and is listed last, at index 11, because results are newest
        // first.
        assertEquals("Lamp 1", row(items, 11).findViewById<TextView>(R.id.productName).text)

        pickFilter(search, 1, "Kitchen", tab.list(R.id.filterTypes))
        // Picking Kitchen leaves only Lamp 1; the test also waits for subcategories, which the
        // next pick needs.
        idleUntil { items.adapter?.itemCount == 1 && Constant.inventorySubcategory.isNotEmpty() }
        assertEquals(listOf("Lamp 1"), texts(items, R.id.productName))
        // pickFilter returns the offered options: Kitchen has the subcategories Cabinets and
        // Countertops. Picking Cabinets matches nothing, so the no-inventory message shows, and
        // both applied filters are listed.
        assertEquals(listOf("Cabinets", "Countertops"), pickFilter(search, 2, "Cabinets", tab.list(R.id.filterTypes)))
        idleUntil { tab.requireView().findViewById<View>(R.id.noItem).visibility == View.VISIBLE }
        assertEquals(LanguageConst.NO_INVENTORY, tab.requireView().findViewById<TextView>(R.id.noItemMsg).text)
        assertEquals(listOf("Kitchen", "Cabinets"), texts(tab.list(R.id.appliedFilterItems), R.id.user))
    }

    /** A filter picked after a search that found nothing lists what the filtered search finds now. */
    @Test
    fun aFilterAfterAnEmptySearchListsItsResults() {
        val ann = signIn()
        launchHome().findViewById<View>(R.id.search).performClick()
        idleUntil { Constant.inventoryCategoryList.isNotEmpty() }
        val search = next(SearchActivity::class.java)
        search.enter("oak")
        val tabs = search.findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(1)!!.select()
        val designs = search.page<DesignFragment>()
        val products = search.page<ProductFragment>()
        // Both tabs must show their empty state and have filters ready before items exist. Any
        // result after that can only come from the search rerun when a filter is picked.
        idleUntil { listOf(designs, products).all { it.list(R.id.filterTypes).adapter != null && it.requireView().findViewById<View>(R.id.noItem).visibility == View.VISIBLE } }
        product(ann, "Oak table", "Design", "item_category" to "icat02")
        product(ann, "Oak chair", "Product", "item_brand" to "brand03")
        pickFilter(search, 1, "Kitchen", designs.list(R.id.filterTypes))
        tabs.getTabAt(2)!!.select()
        pickFilter(search, 3, "Oakworks", products.list(R.id.filterTypes))
        // Each tab must then list exactly its one matching item.
        idleUntil { listOf(designs, products).all { it.list(R.id.items).adapter?.itemCount == 1 } }
        assertEquals(listOf(listOf("Oak table"), listOf("Oak chair")), listOf(designs, products).map { texts(it.list(R.id.items), R.id.productName) })
    }

    /** The list scrolled while a pull to refresh loads, then the first page again. */
    @Test
    fun scrollingWhileARefreshLoads() {
        val ann = signIn()
        (1..11).forEach { product(ann, "Lamp $it", "Design"); product(ann, "Lamp $it", "Product") }
        val search = search("in design")
        search.enter("lamp")
        // Calls onRefresh directly, then scrolls 2000 px while it loads. A count still at 10, with
        // Lamp 11 on top, shows that the scroll did not append a second page onto the refreshed
        // first page.
        fun refresh(tab: Fragment, onRefresh: () -> Unit) {
            val items = tab.list(R.id.items)
            idleUntil { items.adapter?.itemCount == 10 }
            onRefresh()
            items.scrollBy(0, 2000)
            idleUntil { items.adapter?.itemCount == 10 }
            assertEquals("Lamp 11", row(items, 0).findViewById<TextView>(R.id.productName).text)
        }
        search.page<DesignFragment>().let { refresh(it, it::onRefresh) }
        search.page<ProductFragment>().let { refresh(it, it::onRefresh) }
    }

    @Test
    fun searchProductsTab() {
        val ann = signIn()
        product(ann, "Oak chair", "Product", "item_brand" to "brand03")
        product(ann, "Oak stool", "Product", "item_brand" to "brand04")
        item(ann, "Oak table")
        val search = search("in product")
        search.enter("oak")
        assertEquals(2, search.findViewById<ViewPager>(R.id.viewPager).currentItem)
        val tab = search.page<ProductFragment>()
        val items = tab.list(R.id.items)
        idleUntil { items.adapter?.itemCount == 2 && tab.list(R.id.filterTypes).adapter != null }
        // Oak stool was created after Oak chair, so it is listed first; the design Oak table is
        // not listed.
        assertEquals(listOf("Oak stool", "Oak chair"), texts(items, R.id.productName))
        // The Oakworks brand filter keeps only Oak chair, the item given brand03.
        pickFilter(search, 3, "Oakworks", tab.list(R.id.filterTypes))
        idleUntil { items.adapter?.itemCount == 1 }
        row(items, 0).performClick()
        val view = shadowOf(app).nextStartedActivity
        // Tapping a product opens FullScreenViewActivity with isModifyView set and the tapped
        // inventory passed as a serializable list.
        assertEquals(listOf(FullScreenViewActivity::class.java.name, true), listOf(view.component!!.className, view.getBooleanExtra("isModifyView", false)))
        assertEquals("Oak chair", (view.getSerializableExtra("inventory") as List<com.caldatec.app.model.Inventory>)[0].itemName)
    }

    @Test
    fun searchBusinessesTab() {
        business("oak@mail.example", "Oak House"); business("glass@mail.example", "Glass Works")
        val search = search("in business")
        search.enter("oak")
        assertEquals(3, search.findViewById<ViewPager>(R.id.viewPager).currentItem)
        val tab = search.page<BusinessFragment>()
        // Inside the search screen, the business tab hides its own search box.
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.search).visibility)
        idleUntil { tab.list(R.id.businessList).adapter?.itemCount == 1 }
        assertEquals(listOf("Oak House"), texts(tab.list(R.id.businessList), R.id.businessName))
    }

    @Test
    fun rerunASearchFromHistory() {
        item(signIn(), "Oak table")
        // Searches, then finishes and destroys this activity, so the next SearchActivity is a
        // fresh one that must read the saved history.
        open("in design").apply { get().enter("oak"); get().finish() }.pause().stop().destroy()
        val search = search("in all")
        val rows = search.findViewById<RecyclerView>(R.id.searchHistoryList)
        // Pairs each row's word with its type to compare against the one saved search.
        assertEquals(listOf("oak" to "in design"), texts(rows, R.id.searchWord).zip(texts(rows, R.id.type)))
        row(rows, 0).performClick()
        idle()
        // Tapping a history row fills the field, opens the saved type's tab (Design, index 1) and
        // hides the history list.
        assertEquals(listOf("oak", 1, View.GONE), listOf(search.findViewById<TextView>(R.id.searchField).text.toString(),
            search.findViewById<ViewPager>(R.id.viewPager).currentItem, rows.visibility))
        val designs = search.page<DesignFragment>().list(R.id.items)
        idleUntil { designs.adapter?.itemCount == 1 }
        assertEquals(listOf("Oak table"), texts(designs, R.id.productName))
    }

    /** Enter on an empty field searches and saves nothing; offline, the designs tab offers Retry. */
    @Test
    fun emptyWordAndOfflineDesignsTab() {
        item(signIn(), "Oak table")
        val search = search("in design")
        search.enter("")
        // An empty word neither builds the pager nor records history.
        assertNull(search.findViewById<ViewPager>(R.id.viewPager).adapter)
        assertEquals(emptyList<Any>(), history())
        val online = offline()
        search.enter("oak")
        val tab = search.page<DesignFragment>()
        // The search runs while offline, so the Design tab shows the no-network text instead of
        // results.
        assertEquals(LanguageConst.NO_NETWORK, tab.requireView().findViewById<TextView>(R.id.noInternetTxt).text)
        online()
        tab.requireView().findViewById<View>(R.id.retry).performClick()
        // Retry after reconnecting loads the one match and hides the offline view.
        idleUntil { tab.list(R.id.items).adapter?.itemCount == 1 }
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.noInternet).visibility)
    }
}
