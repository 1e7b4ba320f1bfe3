/*
 * Shows a searchable, paged list of blog posts and routes every fetch through the presenter's
 * loadBlogs. Each new listing (start, refresh, clear, Enter, emptied search) resets offset to 0.
 * Replies come back through showBlogs, which replaces blogItems, updateList, which appends to it,
 * or noItemFound and noInternet. offset counts pages: it rises by one for each scroll-triggered
 * load and drops back by one when such a load fails. noMoreItem stops paging after a later page
 * comes back empty, and a new first page or a refresh clears it.
 */
package com.caldatec.app.ui.activities.blog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldatec.app.R
import com.caldatec.app.model.Blog
import com.caldatec.app.mvp.BaseMvpActivity
import com.caldatec.app.util.LanguageConst
import kotlinx.android.synthetic.main.activity_blog.*

class BlogActivity : BaseMvpActivity<BlogContract.View, BlogPresenter>(), BlogContract.View,
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, View.OnKeyListener,
    TextWatcher {
    override var presenter: BlogPresenter = BlogPresenter()
    // Shared by reference with BlogAdapter, so every change here must be followed by a notify call
    // on the adapter.
    private val blogItems: ArrayList<Blog> = arrayListOf()
    // A page number, not an item count: it goes up by one for each further page.
    private var offset = 0
    private var noMoreItem = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blog)

        // The view is attached before the first loadBlogs so the presenter's replies have a view
        // to reach, and the check prevents a second attach.
        if (!presenter.isViewAttached) {
            presenter.attachView(this)
        }

        // The spinner goes on before the first request, and every reply method turns it off again.
        refreshLayout.isRefreshing = true
        presenter.loadBlogs(this, offset, false, searchField.text.toString())
        back.setOnClickListener(this)

        searchField.hint = LanguageConst.SEARCH
        // The text listener is added only after the first load, so setting up the field does not
        // start a second one.
        searchField.setOnKeyListener(this)
        searchField.addTextChangedListener(this)
    }

    override fun showBlogs(blogs: List<Blog>) {
        if (blogs.isNotEmpty()) {
            refreshLayout.isRefreshing = false
            // A first page starts a new listing, which may have further pages again.
            noMoreItem = false
            noItem.visibility = View.GONE
            blogItems.clear()
            blogItems.addAll(blogs)
            // Every non-empty first page installs a layout manager and a new adapter, so an
            // adapter exists from here on; the `!!` in onRefresh relies on this.
            blogList.layoutManager = LinearLayoutManager(this@BlogActivity)
            blogList.adapter = BlogAdapter(blogItems, this@BlogActivity)
            blogList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Load the next page once the list is scrolled to the bottom
                    if (!recyclerView.canScrollVertically(1)
                        && !refreshLayout.isRefreshing && !noMoreItem
                    ) {
                        offset += 1
                        refreshLayout.isRefreshing = true
                        presenter.loadBlogs(this@BlogActivity, offset, true, searchField.text.toString())
                    }
                }
            })
            // Pull-to-refresh is enabled only here, after the adapter that onRefresh needs has
            // been created.
            refreshLayout.setOnRefreshListener(this)
        } else {
            noItemFound()
        }
    }

    override fun updateList(blogs: List<Blog>) {
        refreshLayout.isRefreshing = false
        noItem.visibility = View.GONE
        blogItems.addAll(blogs)
        // Example: with 20 items listed and 10 arriving, the size becomes 30 and the insert is
        // reported from index 20 for 10 items.
        blogList.adapter!!.notifyItemRangeInserted(blogItems.size - blogs.size, blogs.size)
    }

    override fun noItemFound() {
        refreshLayout.isRefreshing = false
        // An empty list means the search found nothing at all. A non-empty list means a later page
        // came back empty, so paging stops.
        if (blogItems.isEmpty()) {
            noItem.visibility = View.VISIBLE
        } else {
            noMoreItem = true
        }
    }

    override fun noInternet() {
        refreshLayout.isRefreshing = false
        if (blogItems.isEmpty()) {
            noInternet.visibility = View.VISIBLE
            noInternetTxt.text = LanguageConst.NO_NETWORK
            retry.text = LanguageConst.RETRY
            retry.setOnClickListener(this)
        } else {
            // Only a further page fails while items are listed; the next scroll asks for it again.
            offset -= 1
            showNoInternet()
        }
    }

    // The swipe gesture has already shown the SwipeRefreshLayout spinner, so it is not set here.
    // Clearing and resetting offset and noMoreItem restart paging from the first page.
    override fun onRefresh() {
        blogItems.clear()
        blogList.adapter!!.notifyDataSetChanged()
        offset = 0
        noMoreItem = false
        presenter.loadBlogs(this, offset, true, searchField.text.toString())
    }

    override fun onClick(v: View?) {
        // back, retry and clear are the only views this activity gives this listener, and clear
        // gets it only while the field has text.
        when (v!!.id) {
            R.id.back -> finish()

            R.id.clear -> {
                blogItems.clear()
                blogList.adapter!!.notifyDataSetChanged()
                refreshLayout.isRefreshing = true
                offset = 0
                searchField.setText("")
                presenter.loadBlogs(this, offset, false, searchField.text.toString())
            }

            R.id.retry -> {
                refreshLayout.isRefreshing = true
                noInternet.visibility = View.GONE
                // Retry reuses the current offset, which noInternet's empty-list branch leaves
                // unchanged.
                presenter.loadBlogs(this, offset, false, searchField.text.toString())
            }
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when (v?.id) {
            R.id.searchField -> {
                // Only key-down is handled, so one Enter press starts one search, not two.
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_ENTER -> {
                            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                                searchField.windowToken,
                                0
                            )
                            // Enter on an empty field loads nothing here, because afterTextChanged
                            // already reloaded the unfiltered list when the field emptied.
                            if (searchField.text.length > 0) {
                                blogItems.clear()
                                blogList.adapter!!.notifyDataSetChanged()
                                refreshLayout.isRefreshing = true
                                offset = 0
                                presenter.loadBlogs(this, offset, false, searchField.text.toString())
                            }
                        }
                    }
                }
            }
        }

        // Returning false leaves the key event unconsumed, so the field still handles it.
        return false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    // An empty field reloads the unfiltered first page and hides clear. Any text only shows clear,
    // and the search itself waits for Enter. `adapter?.` is used because the text can change
    // before any first page has created an adapter.
    override fun afterTextChanged(s: Editable?) {
        if (searchField.text.toString().isEmpty()) {
            blogItems.clear()
            blogList.adapter?.notifyDataSetChanged()
            refreshLayout.isRefreshing = true
            offset = 0
            presenter.loadBlogs(this, offset, false, searchField.text.toString())
            clear.visibility = View.INVISIBLE
            clear.setOnClickListener(null)
        } else {
            clear.visibility = View.VISIBLE
            clear.setOnClickListener(this)
        }
    }
}
