/*
 * Shows the home screen: a horizontal strip of options that snaps one item at a time, and a
 * vertical feed of inventories that loads page by page through HomePresenter. Feed rows live in
 * the shared Constant.feedItems list. showFeedItems builds the adapter over that list, and
 * updateList appends later pages to it. offset is the page index requested, and the boolean passed
 * to loadInventories is false for a first load and true when appending. Pull-to-refresh, the retry
 * button and sticky EventBus events clear the list and reload from page 0. Rows edited elsewhere
 * are listed in Constant.modifiedFeedItems and redrawn on resume or on an UpdateFeedItems event.
 */
package com.caldatec.app.ui.activities.parent.fragment.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldatec.app.R
import com.caldatec.app.customView.WrapContentLinearLayoutManager
import com.caldatec.app.firebase.FirebaseAnalyticsHelper
import com.caldatec.app.model.HomeClickEvent
import com.caldatec.app.model.HomeOptionsModel
import com.caldatec.app.model.Inventory
import com.caldatec.app.model.RefreshFeed
import com.caldatec.app.model.UpdateFeedItems
import com.caldatec.app.mvp.BaseMvpFragment
import com.caldatec.app.ui.activities.notification.NotificationActivity
import com.caldatec.app.ui.activities.search.SearchActivity
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs
import kotlinx.android.synthetic.main.fragment_home.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment :
    BaseMvpFragment<HomeContract.View, HomePresenter>(),
    HomeContract.View,
    View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    override var presenter: HomePresenter = HomePresenter()
    /**
     * Page index for loadInventories. It starts at 0, goes up by one each time the list hits
     * bottom, and onRefresh sets it back to 0; retry reloads whatever page it currently holds.
     */
    private var offset = 0
    /**
     * Set when an empty page arrives while rows are already shown, and it stops the scroll
     * listener from asking for more pages. Only onRefresh clears it.
     */
    private var noMoreData = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.loadCollections(context!!)
        presenter.updateUserDetails(context!!)
        requireView().search.setOnClickListener(this)
        showOptions()
        // The refresh spinner doubles as an in-flight flag: while it is on, the scroll listener
        // will not request another page.
        requireView().refreshLayout.isRefreshing = true
        // Constant.feedItems outlives this view, so rows from an earlier view are dropped before
        // page 0 is added.
        Constant.feedItems.clear()
        presenter.loadInventories(activity!!, offset, false)
        requireView().notification.setOnClickListener(this)
        presenter.loadBrands(context!!)
    }

    override fun showOptions() {
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(requireView().optionItems)
        requireView().optionItems.layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.HORIZONTAL, false)
        requireView().optionItems.adapter =
            OptionsAdapter(HomeOptionsModel().homeOptions(), activity!!)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.search -> {
                FirebaseAnalyticsHelper.logEvent(activity!!, "Search", "Search", "Home Screen")
                val intent = Intent(activity!!, SearchActivity::class.java)
                intent.putExtra("searchType", "in all")
                activity!!.startActivity(intent)
            }

            // The retry button only becomes visible when noInternet finds an empty list, so it
            // reloads the current page as a first load.
            R.id.retry -> {
                requireView().noInternet.visibility = View.GONE
                requireView().refreshLayout.isRefreshing = true
                presenter.loadInventories(activity!!, offset, false)
            }

            R.id.notification -> {
                FirebaseAnalyticsHelper.logEvent(activity!!, "Notification", "Notification", "Home Screen")
                // The badge hides at once when the notifications screen opens, and onResume sets
                // it again from the isNotifAvailable pref.
                requireView().notifBadge.visibility = View.GONE
                startActivity(Intent(activity!!, NotificationActivity::class.java))
            }
        }
    }

    override fun showFeedItems(inventories: List<Inventory>) {
        Constant.feedItems.addAll(inventories)
        requireView().refreshLayout.isRefreshing = false
        // A fresh layout manager and adapter are set over Constant.feedItems, which updateList
        // later extends in place.
        requireView().feedItems.layoutManager = WrapContentLinearLayoutManager(context!!)
        requireView().feedItems.adapter = FeedAdapter(activity!!, Constant.feedItems)
        requireView().feedItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Load the next page once the list is scrolled to the bottom
                if (!recyclerView.canScrollVertically(1)) {
                    // Reaching bottom while a load runs does nothing. Otherwise, with offset at 2,
                    // page 3 is requested in append mode.
                    if (!requireView().refreshLayout.isRefreshing && !noMoreData) {
                        offset += 1
                        requireView().refreshLayout.isRefreshing = true
                        presenter.loadInventories(activity!!, offset, true)
                    }
                }
            }
        })
        requireView().refreshLayout.setOnRefreshListener(this)

    }

    /**
     * An empty result means different things: with no rows it means nothing matched and a snackbar
     * says so; with rows present it marks the end of paging.
     */
    override fun showNoItemFound() {
        if (Constant.feedItems.isEmpty())
            showSnackbar(activity!!, LanguageConst.NO_ITEM_FOUND)
        else
            noMoreData = true
        requireView().refreshLayout.isRefreshing = false
    }

    override fun updateList(inventories: List<Inventory>) {
        // start is read before addAll, so the inserted range begins at the old size. For example,
        // 20 rows plus 10 new ones notifies positions 20 to 29.
        val start = Constant.feedItems.size
        Constant.feedItems.addAll(inventories)
        requireView().refreshLayout.isRefreshing = false
        requireView().feedItems.adapter!!.notifyItemRangeInserted(start, inventories.size)
    }

    override fun noInternet() {
        requireView().refreshLayout.isRefreshing = false
        // The full-screen offline panel appears only when there is nothing to show; otherwise the
        // rows stay and a lighter notice appears.
        if (Constant.feedItems.isEmpty()) {
            requireView().noInternet.visibility = View.VISIBLE
            requireView().noInternetTxt.text = LanguageConst.NO_NETWORK
            requireView().retry.text = LanguageConst.RETRY
            requireView().retry.setOnClickListener(this)
        } else {
            showNoInternet()
        }
    }

    override fun highlightItems() {
        // The highlight runs only while the homeScreenHighlighted pref is false, and this code
        // never sets that pref.
        if (!Prefs.getBoolean("homeScreenHighlighted")) {
            Config.highlightView(context!!, requireView().notification, LanguageConst.NOTIFICATION, LanguageConst.NOTIFICATION_MSG, object : View.OnClickListener {
                override fun onClick(view: View?) {
                    try {
                        // The flag is set before row 0 is redrawn so the adapter can read it
                        // during the rebind. If no adapter exists yet, !! throws and the catch
                        // only logs it.
                        Constant.highLightView = true
                        requireView().feedItems.adapter!!.notifyItemChanged(0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    override fun onRefresh() {

        if (Config.checkInternetConnection(context!!)) {
            noMoreData = false
            // The list is cleared and the adapter told before offset returns to 0, so page 0
            // replaces the old rows instead of being appended to them. With no list shown yet,
            // page 0 comes as a first page.
            Constant.feedItems.clear()
            requireView().feedItems.adapter?.notifyDataSetChanged()
            offset = 0
            requireView().refreshLayout.isRefreshing = true
            presenter.loadInventories(activity!!, offset, requireView().feedItems.adapter != null)
        } else {
            // Offline refresh leaves the current rows, offset and noMoreData untouched.
            showNoInternet()
            requireView().refreshLayout.isRefreshing = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Events are received only between onStart and onStop. Sticky events posted while stopped
        // arrive when registration happens.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onHomeClickEvent(event: HomeClickEvent) {
        // removeStickyEvent returns non-null only while the event is still stored, so each sticky
        // event is acted on once.
        if (EventBus.getDefault().removeStickyEvent(HomeClickEvent::class.java) != null) {
            if (event.onScroll)
                requireView().feedItems.smoothScrollToPosition(0)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onFeedItemUpdated(event: UpdateFeedItems) {
        if (EventBus.getDefault().removeStickyEvent(UpdateFeedItems::class.java) != null) {
            // While isFeedModified is true, a full reload is pending through setMenuVisibility, so
            // per-row redraws are skipped. Otherwise each listed position is redrawn and the list
            // emptied.
            if (event.isModified && Constant.modifiedFeedItems.isNotEmpty() && !Constant.isFeedModified) {
                for (i in 0 until Constant.modifiedFeedItems.size)
                    requireView().feedItems.adapter!!.notifyItemChanged(Constant.modifiedFeedItems[i])

                Constant.modifiedFeedItems.clear()
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onFeedItemUpdated(event: RefreshFeed) {
        if (EventBus.getDefault().removeStickyEvent(RefreshFeed::class.java) != null) {
            if (event.refresh)
                onRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Same per-row redraw as the UpdateFeedItems handler. The try also covers a missing
            // adapter, which would otherwise crash on resume.
            if (Constant.modifiedFeedItems.isNotEmpty() && !Constant.isFeedModified) {
                for (i in 0 until Constant.modifiedFeedItems.size)
                    requireView().feedItems.adapter!!.notifyItemChanged(Constant.modifiedFeedItems[i])

                Constant.modifiedFeedItems.clear()
            }

            if (Prefs.getBoolean("isNotifAvailable"))
                requireView().notifBadge.visibility = View.VISIBLE
            else requireView().notifBadge.visibility = View.GONE

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // menuVisible turns true when this fragment becomes the visible page. The flag is cleared
        // first so the pending reload runs only once.
        if (menuVisible && Constant.isFeedModified) {
            Constant.isFeedModified = false
            onRefresh()
        }
    }
}
