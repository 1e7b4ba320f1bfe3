/*
 * Shows a paged, filterable list of inventory items whose kind, "Design" or "Product", comes from
 * the launching intent's "item_type" extra. The presenter reports back through the view callbacks:
 * showDesigns sets up the list and adapter, updateDesignList appends a later page, showNoItemFound
 * marks an empty or final page, and noInternet handles a failed load. The item list, the page
 * offset and the end-of-data flag are shared by scrolling, pull-to-refresh, retry and the filter
 * event handlers, and each of these resets or advances them before calling loadInventories. Filter
 * changes arrive as sticky EventBus events while the screen is started. Those events edit the
 * appliedFilters list in place and restart paging at offset 0.
 */
package com.caldatec.app.ui.activities.inventory

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldatec.app.R
import com.caldatec.app.model.AppliedFilters
import com.caldatec.app.model.DesignFilterEvent
import com.caldatec.app.model.Filter
import com.caldatec.app.model.Inventory
import com.caldatec.app.model.ProductFilterEvent
import com.caldatec.app.mvp.BaseMvpActivity
import com.caldatec.app.ui.activities.fullScreenView.DesignAdapter
import com.caldatec.app.ui.activities.search.SearchActivity
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import kotlinx.android.synthetic.main.activity_inventory.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InventoryActivity : BaseMvpActivity<InventoryContract.View, InventoryPresenter>(), InventoryContract.View,
    View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    override var presenter: InventoryPresenter = InventoryPresenter()
    /**
     * Set to true when a design event adds a category filter, and set to false whenever a category
     * filter is removed.
     */
    private var isCategorySelected = false
    /**
     * The same list object is passed to both filter adapters and to every loadInventories call. It
     * is changed in place and the adapters are then notified.
     */
    private var appliedFilters: ArrayList<AppliedFilters> = ArrayList()
    /**
     * Accumulates every page loaded since the last reset and backs the design or product adapter.
     */
    private var inventory = ArrayList<Inventory>()
    /**
     * Becomes true when an empty result arrives while items are already listed, which stops scroll
     * paging. Refresh and filter changes clear it.
     */
    private var noMoreData = false
    /**
     * Page index, starting at 0. Each bottom scroll adds one, and a failed later page takes one
     * back.
     */
    private var offset = 0
    private var itemType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inventory)
        // Guards against attaching the view a second time.
        if (!presenter.isViewAttached)
            presenter.attachView(this)

        searchField.hint = LanguageConst.SEARCH
        // Not focusable, so a tap goes to onClick and opens SearchActivity instead of raising the
        // keyboard.
        searchField.isFocusable = false
        searchField.setOnClickListener(this)
        back.setOnClickListener(this)
        // The spinner stays on until a presenter callback turns it off; the scroll check also
        // reads it as "a request is in flight".
        refreshLayout.isRefreshing = true

        if (intent != null) {
            // Throws if the extra is missing; it is read again on retry.
            itemType = intent.getStringExtra("item_type")!!
            presenter.loadFilters(this, itemType)
            presenter.loadInventories(this, offset, false, itemType, appliedFilters)
        }
    }

    override fun showDesigns(designs: List<Inventory>) {
        noItem.visibility = View.GONE
        inventory.addAll(designs)
        refreshLayout.isRefreshing = false
        // Each call replaces the layout manager and picks the adapter from itemType; the layout
        // manager is a two-column vertical staggered grid.
        designItems.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        when (itemType) {
            "Design" -> {
                designItems.adapter = DesignAdapter(inventory, this)
            }
            "Product" -> {
                designItems.adapter = ProductAdapter(inventory, this)
            }
        }
        // Pull-to-refresh is wired only here, so onRefresh and its adapter!! call run only after a
        // first page has arrived.
        refreshLayout.setOnRefreshListener(this)
        designItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Load the next page once the list is scrolled to the bottom
                if (!recyclerView.canScrollVertically(1) && !refreshLayout.isRefreshing && !noMoreData) {

                    // For example, after the first page reaches the bottom, offset goes from 0 to
                    // 1 and the spinner blocks further requests until the page lands.
                    if (Config.checkInternetConnection(this@InventoryActivity)) {
                        offset++
                        refreshLayout.isRefreshing = true
                        presenter.loadInventories(this@InventoryActivity, offset, true, itemType, appliedFilters)
                    } else showNoInternet()
                }
            }
        })
    }


    override fun showFilterTypes(filters: List<Filter>) {
        // Copies the incoming list so inserting the label entry does not change the caller's list.
        // For example, 3 filters become 4 entries with the label at index 0.
        val filterList = ArrayList<Filter>()
        filterList.addAll(filters)
        // Leading entry that acts as the "filters" label
        filterList.add(
            0,
            Filter(
                "",
                "",
                LanguageConst.FILTERS,
                LanguageConst.FILTERS,
                emptyList()
            )
        )
        filterTypes.apply {
            layoutManager = LinearLayoutManager(this@InventoryActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter =
                FilterTypeAdapter(
                    filterList,
                    if (itemType == "Design") "designFilter" else "productFilter",
                    this@InventoryActivity,
                    supportFragmentManager,
                    appliedFilters
                )
        }
        // Rebuilds the applied-filter strip whenever the filter types are shown.
        showAppliedFilters()
    }

    override fun showAppliedFilters() {
        appliedFilterItems.layoutManager =
            LinearLayoutManager(this@InventoryActivity, LinearLayoutManager.HORIZONTAL, false)
        // Always passes "Design" as the mode, whatever itemType is.
        appliedFilterItems.adapter = AppliedFiltersAdapter(appliedFilters, this@InventoryActivity, "Design")
    }

    override fun updateDesignList(designs: List<Inventory>) {
        noItem.visibility = View.GONE
        inventory.addAll(designs)
        refreshLayout.isRefreshing = false
        // New rows sit at the tail. For example, with 20 items and 10 new ones, the size becomes
        // 30 and the insert starts at 20 with a count of 10. This needs the adapter that
        // showDesigns set.
        designItems.adapter!!.notifyItemRangeInserted(inventory.size - designs.size, designs.size)
    }

    override fun showNoItemFound() {
        // An empty list means nothing matched, so the message is shown. Otherwise the empty page
        // marks the end of the data.
        if (inventory.isEmpty()) {
            noItem.visibility = View.VISIBLE
            noItemMsg.text = LanguageConst.NO_INVENTORY
        } else noMoreData = true
        refreshLayout.isRefreshing = false
    }

    override fun noInternet() {
        refreshLayout.isRefreshing = false
        if (inventory.isEmpty()) {
            noInternet.visibility = View.VISIBLE
            noInternetTxt.text = LanguageConst.NO_NETWORK
            retry.text = LanguageConst.RETRY
            retry.setOnClickListener(this)
        } else {
            // Only a further page fails while items are listed; the next scroll asks for it again.
            offset--
            showNoInternet()
        }
    }

    override fun onRefresh() {
        if (Config.checkInternetConnection(this)) {
            noMoreData = false
            // The list is cleared and the adapter notified before page 0 is requested, so stale
            // rows are not shown alongside the new results.
            inventory.clear()
            designItems.adapter!!.notifyDataSetChanged()
            offset = 0
            refreshLayout.isRefreshing = true
            presenter.loadInventories(this, offset, true, itemType, appliedFilters)
        } else {
            showNoInternet()
            // Without a connection the spinner is dismissed and the current list is kept.
            refreshLayout.isRefreshing = false
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.back -> {
                finish()
            }
            R.id.searchField -> {
                val searchIntent = Intent(this, SearchActivity::class.java)
                searchIntent.putExtra("searchType", if (itemType == "Design") "in design" else "in product")
                startActivity(searchIntent)
            }
            R.id.retry -> {
                noInternet.visibility = View.GONE
                refreshLayout.isRefreshing = true
                // Repeats the start-up loading, reading the extra again and loading the filters
                // and the current offset.
                if (intent != null) {
                    itemType = intent.getStringExtra("item_type")!!
                    presenter.loadFilters(this, itemType)
                    presenter.loadInventories(this, offset, false, itemType, appliedFilters)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart delivers any sticky filter event posted while the screen was
        // stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDesignFilterChangedEvent(event: DesignFilterEvent) {
        // Acts only if a sticky DesignFilterEvent is still stored. Removing it means the same
        // change is not replayed when the screen registers again after onStop and onStart.
        val stickyEvent = EventBus.getDefault().removeStickyEvent(DesignFilterEvent::class.java)
        if (stickyEvent != null) {
            when (event.opType) {
                "Add" -> {
                    // Choosing a category refreshes the filter-type row and asks the presenter for
                    // that category's subcategories.
                    if (event.appliedFilter.filterName == "item_category") {
                        isCategorySelected = true
                        filterTypes.adapter!!.notifyDataSetChanged()
                        presenter.loadInventorySubcategories(this, event.appliedFilter.filterValue)
                    }
                    // Only one filter is kept per name. For example, adding item_category B while
                    // item_category A is applied replaces A with B.
                    if (appliedFilters.any { it.filterName == event.appliedFilter.filterName }) {
                        for (i in appliedFilters.indices) {
                            if (appliedFilters[i].filterName == event.appliedFilter.filterName)
                                appliedFilters[i] = event.appliedFilter
                        }
                    } else {
                        if (event.appliedFilter.filterName == "item_category") {
                            // The shared subcategory list is cleared only when a category is first
                            // added, not when one category replaces another.
                            Constant.inventorySubcategory.clear()

                        }
                        appliedFilters.add(event.appliedFilter)
                    }
                }
                "Remove" -> {
                    if (event.appliedFilter.filterName == "item_category") {
                        Constant.inventorySubcategory.clear()
                        isCategorySelected = false
                        filterTypes.adapter!!.notifyDataSetChanged()

                    }
                    // Removes the entry equal to the event's filter; if none matches, the list
                    // stays as it was.
                    appliedFilters.remove(event.appliedFilter)
                }
            }
            // Every change redraws the applied strip, empties the list and restarts paging from
            // offset 0 with the new filters.
            appliedFilterItems.adapter!!.notifyDataSetChanged()
            inventory.clear()
            designItems.adapter?.notifyDataSetChanged()
            offset = 0
            noMoreData = false
            presenter.loadInventories(this, offset, true, itemType, appliedFilters)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onProductFilterChangedEvent(event: ProductFilterEvent) {
        // Same flow as the design handler, except that adding a category here neither sets
        // isCategorySelected nor refreshes the filter-type row.
        val stickyEvent = EventBus.getDefault().removeStickyEvent(ProductFilterEvent::class.java)
        if (stickyEvent != null) {
            when (event.opType) {
                "Add" -> {
                    if (event.appliedFilter.filterName == "item_category") {
                        presenter.loadInventorySubcategories(this, event.appliedFilter.filterValue)
                    }
                    if (appliedFilters.any { it.filterName == event.appliedFilter.filterName }) {
                        for (i in appliedFilters.indices) {
                            if (appliedFilters[i].filterName == event.appliedFilter.filterName)
                                appliedFilters[i] = event.appliedFilter
                        }
                    } else {
                        if (event.appliedFilter.filterName == "item_category") {
                            Constant.inventorySubcategory.clear()

                        }
                        appliedFilters.add(event.appliedFilter)
                    }
                }
                "Remove" -> {
                    if (event.appliedFilter.filterName == "item_category") {
                        Constant.inventorySubcategory.clear()
                        isCategorySelected = false
                        filterTypes.adapter!!.notifyDataSetChanged()

                    }
                    appliedFilters.remove(event.appliedFilter)
                }
            }
            // As in the design handler, the list is reset and reloaded from offset 0 after any add
            // or remove.
            appliedFilterItems.adapter!!.notifyDataSetChanged()
            inventory.clear()
            designItems.adapter?.notifyDataSetChanged()
            offset = 0
            noMoreData = false
            presenter.loadInventories(this, offset, true, itemType, appliedFilters)
        }
    }
}
