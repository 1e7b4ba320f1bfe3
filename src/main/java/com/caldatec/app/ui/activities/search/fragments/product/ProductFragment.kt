/*
 * Shows product search results for one search word as a paged two-column grid, with a horizontal
 * row of filter types and a row of applied filters. The fragment keeps the page offset, the
 * collected item list, the applied filters and an end-of-list flag, asks ProductPresenter for data
 * and receives it through the ProductContract.View callbacks. Scrolling to the bottom,
 * pull-to-refresh, the retry button and filter events from EventBus each call loadProducts.
 * Refresh and filter changes first reset the offset, the list and the end flag. EventBus
 * registration follows onStart and onStop, so filter events are handled only while the fragment is
 * started.
 */
package com.caldatec.app.ui.activities.search.fragments.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldatec.app.R
import com.caldatec.app.model.AppliedFilters
import com.caldatec.app.model.Filter
import com.caldatec.app.model.Inventory
import com.caldatec.app.model.ProductFilterEvent
import com.caldatec.app.mvp.BaseMvpFragment
import com.caldatec.app.ui.activities.inventory.AppliedFiltersAdapter
import com.caldatec.app.ui.activities.inventory.FilterTypeAdapter
import com.caldatec.app.ui.activities.inventory.ProductAdapter
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProductFragment : BaseMvpFragment<ProductContract.View, ProductPresenter>(),
    ProductContract.View, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    override var presenter: ProductPresenter = ProductPresenter()
    /**
     * Set by noItemFound when a page comes back empty while items are already shown; it blocks
     * further scroll loads until a refresh or filter change clears it.
     */
    private var noMoreItem = false
    /**
     * Page index, not an item count: scroll paging adds 1 per page, so the third page requested is
     * offset 2.
     */
    private var offset = 0
    /**
     * Backing list shared with the ProductAdapter built in showProduct; pages are appended here
     * and the adapter is notified, so this instance must stay the same.
     */
    private val dataList = ArrayList<Inventory>()
    private var searchWord = ""
    /**
     * Passed by reference to FilterTypeAdapter, AppliedFiltersAdapter and every loadProducts call;
     * onFilterChangedEvent edits it in place so all of them see the same entries.
     */
    private val appliedFilters: ArrayList<AppliedFilters> = ArrayList()
    /**
     * True after an item_category filter is added, false after one is removed.
     */
    private var isCategorySelected = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only when arguments exist, and getInstance always sets them; the !! on
        // searchWord throws if the bundle lacks that key.
        arguments?.let {
            searchWord = it.getString("searchWord")!!
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
            presenter.loadProducts(context!!, offset, searchWord, false, appliedFilters, "Product")
            presenter.loadFilters(context!!, "Product")
        }
    }

    companion object {
        fun getInstance(searchWord: String): ProductFragment {
            val fragment = ProductFragment()
            val bundle = Bundle()
            bundle.putString("searchWord", searchWord)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * First-page callback: appends the items, then sets a new grid layout manager, an adapter over
     * dataList and a scroll listener, and stops the refresh spinner.
     */
    override fun showProduct(list: List<Inventory>) {
        requireView().findViewById<View>(R.id.noItem).visibility = View.GONE
        dataList.addAll(list)
        requireView().findViewById<RecyclerView>(R.id.items).layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.items).adapter =
            ProductAdapter(dataList, context!!)
        requireView().findViewById<RecyclerView>(R.id.items).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Load the next page once the list is scrolled to the bottom
                if (!recyclerView.canScrollVertically(1) && !requireView().findViewById<SwipeRefreshLayout>(
                        R.id.refreshLayout
                    ).isRefreshing && !noMoreItem
                ) {
                    // The spinner flag also serves as an in-flight marker: it is set just below
                    // before the request, and the result callbacks clear it, so one bottom scroll
                    // sends one request.
                    offset += 1
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing =
                        true
                    presenter.loadProducts(
                        context!!,
                        offset,
                        searchWord,
                        true,
                        appliedFilters,
                        "Product"
                    )
                }
            }
        })
        // The refresh listener is attached only here, so pull-to-refresh works only after a first
        // page has arrived.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener(this)
    }

    /**
     * Appends a later page and announces the range that starts at the old size. Example: 20 items
     * shown and 10 arrive, so dataList grows to 30 and positions 20 to 29 are inserted. Needs the
     * adapter from showProduct, or the !! throws.
     */
    override fun updateList(list: List<Inventory>) {
        requireView().findViewById<View>(R.id.noItem).visibility = View.GONE
        dataList.addAll(list)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        requireView().findViewById<RecyclerView>(R.id.items).adapter!!.notifyItemRangeInserted(dataList.size - list.size, list.size)
    }

    /**
     * An empty result with nothing shown brings up the no-inventory message; with items already
     * shown, it means paging has passed the last page, so scroll loading stops.
     */
    override fun noItemFound() {
        if (dataList.isEmpty()) {
            requireView().findViewById<View>(R.id.noItem).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.noItemMsg).text =
                LanguageConst.NO_INVENTORY
        } else {
            noMoreItem = true
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
    }

    /**
     * With nothing shown, the full-screen offline panel and retry button appear; otherwise the
     * list stays and the base fragment's showNoInternet is used.
     */
    override fun noInternet() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        if (dataList.isEmpty()) {
            requireView().findViewById<View>(R.id.noInternet).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.noInternetTxt).text =
                LanguageConst.NO_NETWORK
            requireView().findViewById<AppCompatButton>(R.id.retry).text = LanguageConst.RETRY
            requireView().findViewById<AppCompatButton>(R.id.retry).setOnClickListener(this)
        } else {
            showNoInternet()
        }
    }

    /**
     * Retry repeats the request at the current offset with loadMore false and also reloads the
     * filter types.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.retry -> {
                requireView().findViewById<View>(R.id.noInternet).visibility = View.GONE
                requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
                presenter.loadProducts(context!!, offset, searchWord, false, appliedFilters, "Product")
                presenter.loadFilters(context!!, "Product")
            }
        }
    }

    /**
     * Inserts a header entry labelled LanguageConst.FILTERS at position 0, so the real filters
     * start at position 1, and then rebuilds the applied-filter row.
     */
    override fun showFilterTypes(filters: List<Filter>) {
        val list: ArrayList<Filter> = ArrayList()
        list.addAll(filters)
        list.add(0, Filter("","", LanguageConst.FILTERS,LanguageConst.FILTERS, emptyList()))
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.filterTypes).layoutManager =
            linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.filterTypes).adapter =
            FilterTypeAdapter(list, "productFilter", activity!!, childFragmentManager, appliedFilters)
        showAppliedFilters()
    }

    /**
     * Each call creates a new adapter over the shared appliedFilters list.
     */
    override fun showAppliedFilters() {
        requireView().findViewById<RecyclerView>(R.id.appliedFilterItems).layoutManager =
            LinearLayoutManager(context!!, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.appliedFilterItems).adapter =
            AppliedFiltersAdapter(appliedFilters, context!!, "Product")
    }

    /**
     * Resets to page 0 and empties the list, and notifies the adapter so no stale rows stay on
     * screen before page 0 is requested with loadMore false.
     */
    override fun onRefresh() {
        noMoreItem = false
        offset = 0
        dataList.clear()
        requireView().findViewById<RecyclerView>(R.id.items).adapter?.notifyDataSetChanged()
        presenter.loadProducts(context!!, offset, searchWord, false, appliedFilters, "Product")
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true

    }

    override fun onStart() {
        super.onStart()
        // On registration, EventBus delivers any sticky ProductFilterEvent posted while the
        // fragment was stopped to onFilterChangedEvent on the main thread.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * removeStickyEvent returns null once the sticky copy has been taken, so a repeated delivery
     * of the same event changes nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onFilterChangedEvent(appliedFilterEvent: ProductFilterEvent) {
        // Consume the sticky event so it is handled only once
        val event = EventBus.getDefault().removeStickyEvent(
            ProductFilterEvent::class.java
        )
        if (event != null) {
            when (appliedFilterEvent.opType) {
                "Add" -> {
                    // Choosing a category redraws the filter-type row and requests that category's
                    // subcategories, using the filter value as the category id.
                    if (appliedFilterEvent.appliedFilter.filterName == "item_category") {
                        isCategorySelected = true
                        requireView().findViewById<RecyclerView>(R.id.filterTypes).adapter!!.notifyDataSetChanged()
                        presenter.loadInventorySubcategories(context!!, appliedFilterEvent.appliedFilter.filterValue)
                    }
                    // An entry with the same filterName is replaced in place, which keeps one
                    // entry per name; a new item_category entry first clears the shared
                    // Constant.inventorySubcategory list.
                    if (appliedFilters.any { it.filterName == appliedFilterEvent.appliedFilter.filterName }) {
                        for (i in appliedFilters.indices) {
                            if (appliedFilters[i].filterName == appliedFilterEvent.appliedFilter.filterName) {
                                appliedFilters[i] = appliedFilterEvent.appliedFilter
                            }
                        }
                    } else {
                        if (appliedFilterEvent.appliedFilter.filterName == "item_category") {
                            Constant.inventorySubcategory.clear()
                        }
                        appliedFilters.add(appliedFilterEvent.appliedFilter)
                    }
                }
                "Remove" -> {
                    if (appliedFilterEvent.appliedFilter.filterName == "item_category") {
                        isCategorySelected = false
                        requireView().findViewById<RecyclerView>(R.id.filterTypes).adapter!!.notifyDataSetChanged()
                    }
                    // Removal matches on AppliedFilters equality; when nothing matches, the list
                    // stays the same but the reload below still runs.
                    appliedFilters.remove(appliedFilterEvent.appliedFilter)
                }
            }
            // Any filter change restarts the results from page 0 with an empty list and scroll
            // loading re-enabled. With no list shown yet, page 0 comes as a first page.
            requireView().findViewById<RecyclerView>(R.id.appliedFilterItems).adapter!!.notifyDataSetChanged()
            dataList.clear()
            requireView().findViewById<RecyclerView>(R.id.items).adapter?.notifyDataSetChanged()
            offset = 0
            noMoreItem = false
            presenter.loadProducts(context!!, offset, searchWord, requireView().findViewById<RecyclerView>(R.id.items).adapter != null, appliedFilters, "Product")
        }
    }}
