/*
 * Runs a search screen: a text field whose Enter key, or a tap on a saved history row, hides the
 * history list and opens a four-tab pager of result fragments for the typed word. The companion
 * searchType string is shared state. The intent sets it, onPageSelected rewrites it as tabs
 * change, showViewPager reads it to pick the opening tab, and onKey saves it with each new history
 * entry. History rows come from the Room DAO and are rebuilt on every text change. History taps
 * and page-change requests arrive as sticky EventBus events, received only between onStart and
 * onStop.
 */
package com.caldatec.app.ui.activities.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.model.ChangeSearchPageEvent
import com.caldatec.app.model.SearchEvent
import com.caldatec.app.model.SearchHistoryModel
import com.caldatec.app.mvp.BaseMvpActivity
import com.caldatec.app.util.LanguageConst

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchActivity : BaseMvpActivity<SearchContract.View, SearchPresenter>(),
    SearchContract.View, View.OnClickListener, TextWatcher ,View.OnKeyListener,
    ViewPager.OnPageChangeListener{

    override var presenter : SearchPresenter = SearchPresenter()

    companion object{
        // Held in the companion, so it is one value for every instance of the screen; its strings
        // must match the when branches in showViewPager and onPageSelected.
        var searchType = "in all"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_result)
        // Overwrites the shared searchType with the caller's choice, which later decides the first
        // tab shown once a search runs.
        searchType = intent.getStringExtra("searchType") as String
        findViewById<AppCompatAutoCompleteTextView>(R.id.searchField).hint = LanguageConst.SEARCH
        showSearchHistory()
        findViewById<AppCompatImageView>(R.id.back).setOnClickListener(this)
        findViewById<AppCompatAutoCompleteTextView>(R.id.searchField).addTextChangedListener(this)
        findViewById<AppCompatAutoCompleteTextView>(R.id.searchField).setOnKeyListener(this)
    }

    override fun showSearchHistory(){
       // Reads history synchronously on the calling thread, which is the main thread from both
       // onCreate and onTextChanged.
       val searchHistory : List<SearchHistoryModel> = CaldatecRoomDb.getAppDatabase(this).caldatecRoomDao().getSearchHistory()
       // With no rows only the empty-state layout is made visible; the list's own visibility is
       // left as it was.
       if(searchHistory.isEmpty()){
           findViewById<LinearLayout>(R.id.noItem).visibility = View.VISIBLE
       }else {
           findViewById<RecyclerView>(R.id.searchHistoryList).visibility = View.VISIBLE
           findViewById<LinearLayout>(R.id.noItem).visibility = View.GONE
           findViewById<RecyclerView>(R.id.searchHistoryList).layoutManager =
               LinearLayoutManager(this)
           // The list is reversed before binding, so rows appear in the opposite order to the
           // DAO's result; a new adapter is built on every call.
           findViewById<RecyclerView>(R.id.searchHistoryList).adapter = SearchHistoryAdapter(searchHistory.reversed(),this)
       }
    }

    override fun hideSearchHistory(){
        findViewById<RecyclerView>(R.id.searchHistoryList).visibility = View.GONE
        findViewById<LinearLayout>(R.id.noItem).visibility = View.GONE
    }


    /**
     * Builds a fresh pager adapter for searchWord each time, so every tab fragment is created for
     * the new word.
     */
    override fun showViewPager(searchWord: String) {
        findViewById<LinearLayout>(R.id.noItem).visibility = View.GONE
        findViewById<ViewPager>(R.id.viewPager).adapter = SearchPagerAdapter(supportFragmentManager,searchWord)
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
        // With four pages and a limit of 4, no page is destroyed when switching tabs.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 4
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)
        // Maps searchType to a tab index in the same order as SearchPagerAdapter's pages; for
        // example "in business" gives 3, the business tab, and any unknown value falls back to 0,
        // the all tab.
        val item = when (searchType) {
            "in design" -> 1
            "in product" -> 2
            "in business" -> 3
            else -> 0
        }
        findViewById<ViewPager>(R.id.viewPager).currentItem = item
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {}

    override fun onPageScrollStateChanged(state: Int) {}
    /**
     * Keeps searchType in step with the visible tab, so the next search is saved under that tab's
     * label; for example selecting page 2 sets "in product". Positions outside 0 to 3 leave it
     * unchanged.
     */
    override fun onPageSelected(position: Int) {
       when(position){
           0 -> searchType = "in all"
           1 -> searchType = "in design"
           2 -> searchType = "in product"
           3 -> searchType = "in business"
       }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.back -> finish()
            // The clear icon only has this listener while the field holds text; emptying the field
            // re-runs afterTextChanged, which also hides the icon.
            R.id.clear -> {
                findViewById<AppCompatAutoCompleteTextView>(R.id.searchField).setText("")
                findViewById<AppCompatImageView>(R.id.clear).visibility = View.INVISIBLE
            }
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if(v!!.id == R.id.searchField){
            // Only the key-down half of Enter runs the search, so one press does not search twice.
            if(event!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER){
                val imm : InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(findViewById<AppCompatAutoCompleteTextView>(R.id.searchField).windowToken, 0)
                // An empty field still hides the keyboard and consumes Enter, but starts no search
                // and saves nothing.
                if(findViewById<AppCompatAutoCompleteTextView>(R.id.searchField).text.isNotEmpty()) {
                    hideSearchHistory()
                    showViewPager(findViewById<AppCompatAutoCompleteTextView>(R.id.searchField).text.toString())
                    // The saved entry pairs the typed word with the searchType current when Enter
                    // was pressed.
                    CaldatecRoomDb.getAppDatabase(this).caldatecRoomDao()
                        .insertSearches(SearchHistoryModel(findViewById<AppCompatAutoCompleteTextView>(R.id.searchField).text.toString(),
                            searchType))
                }
                // Returning true consumes Enter so the field does not handle it; every other key
                // returns false and reaches the field as usual.
                return true
            }
        }
        return false
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {}

    /**
     * Each edit re-queries and rebinds the history, which, when history is not empty, also brings
     * the list back after a search hid it.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        showSearchHistory()
    }

    override fun afterTextChanged(s: Editable?) {
        if(findViewById<AppCompatAutoCompleteTextView>(R.id.searchField).text.toString().isNotEmpty()){
            findViewById<AppCompatImageView>(R.id.clear).visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.clear).setOnClickListener(this)
        }else{
            findViewById<AppCompatImageView>(R.id.clear).visibility = View.INVISIBLE
            findViewById<AppCompatImageView>(R.id.clear).setOnClickListener(null)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here also delivers any sticky SearchEvent or ChangeSearchPageEvent posted
        // while the screen was stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    // is called from searchHistory List. When user clicks on history item
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSearchEvent(event: SearchEvent) {
        // Removing the sticky copy stops it from being delivered again at the next onStart; a null
        // result means an earlier delivery already consumed it, so the search is skipped.
        val searchEvent : SearchEvent? =
            EventBus.getDefault().removeStickyEvent(
                SearchEvent::class.java)
        if(searchEvent != null) {
            val imm: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                findViewById<AppCompatAutoCompleteTextView>(R.id.searchField).windowToken,
                0
            )
            // Setting the text fires the watcher, which rebinds and shows the history, so
            // hideSearchHistory has to run after this call.
            findViewById<AppCompatAutoCompleteTextView>(R.id.searchField).setText(
                event.search.searchWord
            )
            hideSearchHistory()
            // searchType is set before showViewPager so the pager opens on the tab the history
            // entry was saved under.
            searchType = event.search.type
            showViewPager(event.search.searchWord)
        }
    }
    // Switches the pager to the page requested by a sticky ChangeSearchPageEvent
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSearchPageChangeEvent(event: ChangeSearchPageEvent) {
        // Same removal check as onSearchEvent, so one request moves the pager only once.
        val searchEvent = EventBus.getDefault().removeStickyEvent(
            ChangeSearchPageEvent::class.java)
        if (searchEvent != null) {
            val viewPager = findViewById<ViewPager>(R.id.viewPager)
            viewPager?.let { viewPager.currentItem = event.page }
        }
    }

}
