/*
 * Shows design search results in a two-column staggered grid that loads one page at a time by a
 * page counter, with a horizontal bar of filter types and a bar of applied filters. On view
 * creation it reads the search word from its arguments and asks the presenter for the filters and
 * page 0. The presenter answers through showDesigns for a first page, updateList for later pages,
 * noItemFound and noInternet. Filter changes arrive as sticky DesignFilterEvent posts on the
 * EventBus while the fragment is started. Each change edits appliedFilters, which is sent with
 * every load, and restarts paging from zero. refreshLayout.isRefreshing also acts as the in-flight
 * flag that stops the scroll listener from requesting pages that overlap.
 */
package com.caldatec.app.ui.activities.search.fragments.design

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
import com.caldatec.app.model.DesignFilterEvent
import com.caldatec.app.model.Filter
import com.caldatec.app.model.AppliedFilters
import com.caldatec.app.model.Inventory
import com.caldatec.app.mvp.BaseMvpFragment
import com.caldatec.app.ui.activities.fullScreenView.DesignAdapter
import com.caldatec.app.ui.activities.inventory.AppliedFiltersAdapter
import com.caldatec.app.ui.activities.inventory.FilterTypeAdapter
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import kotlinx.android.synthetic.main.fragment_search_result.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DesignFragment:BaseMvpFragment<DesignContract.View, DesignPresenter>(),DesignContract.View,SwipeRefreshLayout.OnRefreshListener, View.OnClickListener{
    override var presenter: DesignPresenter = DesignPresenter()
    /**
     * Holds every page in display order; the grid adapter is built on this list, so clearing or
     * appending here changes what it shows after a notify call.
     */
    private var dataList:MutableList<Inventory> = mutableListOf()
    private var searchWord = ""
    /**
     * Page index, not item count: it goes up by one per page request and is reset to 0 on refresh
     * or filter change.
     */
    private var offset = 0
    /**
     * Set once a later page comes back empty, which stops further scroll-triggered loads until a
     * refresh or filter change clears it.
     */
    private var noMoreItem = false
    /**
     * Passed to both filter adapters and to every loadDesigns call; edits in onFilterChangedEvent
     * are followed by a notify on the applied-filters adapter.
     */
    private val appliedFilters: MutableList<AppliedFilters> = mutableListOf()
    /**
     * Set true when an item_category filter is added and false when it is removed.
     */
    private var isCategorySelected = false
    companion object{
        /**
         * Stores the search word under "searchWord", the key that onViewCreated reads back.
         */
        fun getInstance(searchWord:String):DesignFragment{
            val inventoryFragment = DesignFragment()
            val bundle = Bundle()
            bundle.putString("searchWord", searchWord)
            inventoryFragment.arguments = bundle
            return inventoryFragment
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_result,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The non-null assertion depends on getInstance having put the key; a fragment created
            // without it fails here.
            searchWord = it.getString("searchWord")!!

            // Set before the first request so that the scroll listener, which checks isRefreshing,
            // cannot start a second page load.
            refreshLayout.isRefreshing = true
            presenter.loadFilters(context!!,"Design")
            presenter.loadDesigns(context!!,offset,searchWord,false,appliedFilters,"Design")
        }
    }

    override fun showDesigns(list: MutableList<Inventory>) {
        noItem.visibility = View.GONE
        dataList.addAll(list)
        // The layout manager and adapter are rebuilt each time a first page arrives, which binds
        // the adapter to dataList.
        items.layoutManager = StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL)
        items.adapter = DesignAdapter(dataList, context!!)

        items.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // reached the bottom: load the next page
                if (!recyclerView.canScrollVertically(1)) {
                    // isRefreshing serves as the busy flag: with offset 2 and a request pending,
                    // further scroll-end events are ignored until updateList or noItemFound clears
                    // it.
                    if (!refreshLayout.isRefreshing && !noMoreItem) {
                        offset++
                        refreshLayout.isRefreshing = true
                        presenter.loadDesigns(context!!,offset, searchWord,true,appliedFilters,"Design")
                    }
                }
            }
        })
        // Swipe-to-refresh is only enabled once a first page has been shown.
        refreshLayout.isRefreshing = false
        refreshLayout.setOnRefreshListener(this)
    }

    override fun showFilterTypes(filters: List<Filter>) {
        val filterList = mutableListOf<Filter>()
        filterList.addAll(filters)
        // Puts a header entry labelled LanguageConst.FILTERS first, so the real filter types start
        // at position 1.
        filterList.add(0,Filter("","", LanguageConst.FILTERS,LanguageConst.FILTERS, emptyList()))
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        filterTypes.layoutManager = layoutManager
        filterTypes.adapter = FilterTypeAdapter(filterList, "designFilter",activity!!,childFragmentManager,appliedFilters)
        // Rebinds the applied-filters bar each time the filter types are shown.
        showAppliedFilters()
    }

    override fun showAppliedFilters() {
        appliedFilterItems.layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.HORIZONTAL,false)
        appliedFilterItems.adapter = AppliedFiltersAdapter(appliedFilters,context!!,"Design")
    }

    override fun updateList(list: MutableList<Inventory>) {
        noItem.visibility = View.GONE
        dataList.addAll(list)
        refreshLayout.isRefreshing = false
        // Notifies only the appended range: with 20 items before and 10 new, dataList.size is 30,
        // so items 20 to 29 are inserted. This needs an adapter already set by showDesigns.
        items.adapter!!.notifyItemRangeInserted(dataList.size - list.size, list.size)
    }

    override fun noItemFound() {
        // An empty response means no results only when nothing is shown yet; after earlier pages
        // it marks the end of paging.
        if(dataList.isEmpty()){
            noItem.visibility = View.VISIBLE
            noItemMsg.text = LanguageConst.NO_INVENTORY
        }else{
           noMoreItem = true
        }
        refreshLayout.isRefreshing = false
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.retry ->{
                noInternet.visibility = View.GONE
                refreshLayout.isRefreshing = true
                presenter.loadFilters(context!!,"Design")
                // Retry reuses the current offset, so it requests the page that failed again;
                // loadMore is false, so the result comes through showDesigns.
                presenter.loadDesigns(context!!,offset,searchWord,false,appliedFilters,"Design")
            }
        }
    }

    override fun noInternet() {
        refreshLayout.isRefreshing = false
        // With nothing loaded, the full-screen retry panel is shown; otherwise the list stays
        // visible and only showNoInternet is called.
        if(dataList.isEmpty()){
            noInternet.visibility = View.VISIBLE
            noInternetTxt.text = LanguageConst.NO_NETWORK
            retry.text = LanguageConst.RETRY
            retry.setOnClickListener(this)
        }else{
            showNoInternet()
        }
    }

    /**
     * Resets the paging state and empties the grid before requesting page 0 as a first page.
     */
    override fun onRefresh() {
        noMoreItem = false
        offset = 0
        dataList.clear()
        items.adapter?.notifyDataSetChanged()
        presenter.loadDesigns(context!!,offset,searchWord,false,appliedFilters,"Design")
        refreshLayout.isRefreshing = true
    }

    override fun onStart() {
        super.onStart()
        // Because registration lasts only from onStart to onStop, sticky filter events posted
        // while the fragment is stopped are delivered on the next start.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onFilterChangedEvent(event: DesignFilterEvent) {

        // Removing the sticky event first, and returning when none was stored, means each posted
        // event is handled once and not again after a later re-registration.
        EventBus.getDefault().removeStickyEvent(DesignFilterEvent::class.java) ?: return
        when(event.opType){
            "Add" ->{
                // Choosing a category also redraws the filter-type bar and requests that
                // category's subcategories.
                if(event.appliedFilter.filterName == "item_category"){
                    isCategorySelected = true
                    filterTypes.adapter!!.notifyDataSetChanged()
                    presenter.loadInventorySubcategories(context!!,event.appliedFilter.filterValue)
                }

                // replace a filter of the same name, otherwise add it
                if(appliedFilters.any { it.filterName == event.appliedFilter.filterName }){
                    // Replaces every entry with a matching name in place, so the filter keeps its
                    // position in the bar.
                    for(i in 0 until appliedFilters.size){
                        if(appliedFilters[i].filterName == event.appliedFilter.filterName){
                            appliedFilters[i] = event.appliedFilter
                        }
                    }
                }else{
                    if(event.appliedFilter.filterName == "item_category"){
                        // A newly added category empties the shared Constant.inventorySubcategory
                        // list.
                        Constant.inventorySubcategory.clear()
                    }
                    appliedFilters.add(event.appliedFilter)
                }
            }

            "Remove" ->{
                if(event.appliedFilter.filterName == "item_category"){
                    isCategorySelected = false
                    filterTypes.adapter!!.notifyDataSetChanged()
                }
                // remove matches by equals and drops only the first equal entry; nothing changes
                // if none matches.
                appliedFilters.remove(event.appliedFilter)
            }
        }
        // Any filter change starts again from page 0 with an empty list and paging re-enabled. With
        // no list shown yet, page 0 comes as a first page.
        appliedFilterItems.adapter!!.notifyDataSetChanged()
        dataList.clear()
        items.adapter?.notifyDataSetChanged()
        offset = 0
        noMoreItem = false
        // Once the grid adapter exists, loadMore is true, so page 0 arrives through updateList and
        // is inserted from position 0 of the emptied list.
        presenter.loadDesigns(context!!,offset,searchWord,items.adapter != null,appliedFilters,"Design")

    }
}
