/*
 * Robolectric tests drive the blog screen from home menu option 3 against the test server's seeded
 * articles, covering listing, search, clearing, paging, the article dialog, sharing and offline
 * retry. Loading happens asynchronously, so each step waits with idleUntil on the adapter's item
 * count or on an image turning into a BitmapDrawable before it asserts anything. Most tests open
 * the screen through openBlog. The paging test instead launches inline, because it has to add
 * articles to the server's seed before the screen first loads. The helpers option, next, row,
 * texts, scrollToEnd and offline come from AppTest.
 */
package com.caldatec.app.catalogue

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldatec.app.AppTest
import com.caldatec.app.R
import com.caldatec.app.ui.activities.blog.BlogActivity
import com.caldatec.app.ui.activities.blog.dialog.FullBlogDialog
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Browse and search the blog, read and share an article. */
class CatalogueBlogTest : AppTest() {

    /**
     * Picks home option 3, takes the next started activity as BlogActivity and waits until all
     * three seeded articles are listed, so every caller starts from a fully loaded list.
     */
    private fun openBlog(): BlogActivity {
        option(launchHome(), 3)
        return next(BlogActivity::class.java).also { blog -> idleUntil { blog.list().adapter?.itemCount == 3 } }
    }

    private fun BlogActivity.list() = findViewById<RecyclerView>(R.id.blogList)
    private fun BlogActivity.titles() = texts(list(), R.id.blogTitle)
    /**
     * Sets the word, then sends a single Enter key-down to the field to submit it, the way a user
     * would from the keyboard.
     */
    private fun BlogActivity.enter(word: String) {
        findViewById<TextView>(R.id.searchField).text = word
        findViewById<View>(R.id.searchField).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
    }

    @Test
    fun browseAndSearchBlogArticles() {
        val blog = openBlog()
        // The list is newest first: row 0 is dated 02 Jun 2020, and the marble article in row 1 is
        // dated 18 May 2020, as the reading test asserts.
        assertEquals(listOf("Lighting a small kitchen", "Choosing marble for a bathroom"), blog.titles().take(2))
        assertEquals("02 Jun 2020", row(blog.list(), 0).findViewById<TextView>(R.id.blogCreated).text)
        val cover = row(blog.list(), 0).findViewById<ImageView>(R.id.blog_image)
        // The cover loads asynchronously, so the test waits for a decoded bitmap before checking
        // it.
        idleUntil { cover.drawable is BitmapDrawable }
        assertEquals(true, cover.drawable is BitmapDrawable)

        blog.enter("marble")
        idleUntil { blog.list().adapter?.itemCount == 1 }
        assertEquals(listOf("Choosing marble for a bathroom"), blog.titles())
        blog.findViewById<View>(R.id.clear).performClick()
        idleUntil { blog.list().adapter?.itemCount == 3 }
        // Clearing restores all three articles, and the clear button becomes INVISIBLE rather than
        // GONE.
        assertEquals(View.INVISIBLE, blog.findViewById<View>(R.id.clear).visibility)
    }

    @Test
    fun readAnArticleAndShareIt() {
        val blog = openBlog()
        row(blog.list(), 1).performClick()
        idle()
        // The cast throws if no dialog with that tag was shown, so the cast itself checks that the
        // click opened the article.
        val article = blog.supportFragmentManager.findFragmentByTag("fullBlogDialogFragment") as FullBlogDialog
        val view = article.requireView()
        assertEquals(listOf("Choosing marble for a bathroom", "18 May 2020"),
            listOf(R.id.heading, R.id.publishDate).map { view.findViewById<TextView>(it).text.toString() })
        idleUntil { view.findViewById<ImageView>(R.id.image).drawable is BitmapDrawable }
        assertEquals(true, view.findViewById<ImageView>(R.id.image).drawable is BitmapDrawable)

        view.findViewById<View>(R.id.share).performClick()
        idle()
        val send = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The shared text is the title and the link, one per line; the destructuring needs at
        // least two lines.
        val (title, link) = send.getStringExtra(Intent.EXTRA_TEXT)!!.split("\n")
        assertEquals(listOf(Intent.ACTION_SEND, "Choosing marble for a bathroom"), listOf(send.action, title))
        // The shared link is a dynamic link; resolving it through FirebaseDynamicLinks must give
        // back the article's deep link, which ends with its id blog02.
        assertEquals("https://www.store.example/article/blog02",
            FirebaseDynamicLinks.getInstance().getDynamicLink(Intent(Intent.ACTION_VIEW, Uri.parse(link))).result!!.link.toString())

        view.findViewById<View>(R.id.close).performClick()
        idle()
        assertNull(blog.supportFragmentManager.findFragmentByTag("fullBlogDialogFragment"))
    }

    /** The blog over two pages: once the last page was reached, a new listing (search, then clear) pages again. */
    @Test
    fun pagingStartsOverWithANewListing() {
        // The stand-in is seeded with three articles; nine more make a second page.
        val blogs = (StubServer::class.java.getDeclaredField("seed").apply { isAccessible = true }.get(server) as JsonObject).getAsJsonArray("blogs")
        // Each copy is made with deepCopy, so giving it a new id and title leaves the original
        // article unchanged; 3 seeded plus 9 added gives 12, which is one page of 10 and a second
        // page of 2.
        repeat(9) { i -> blogs.add(blogs[0].deepCopy().asJsonObject.apply { addProperty("blog_id", "more$i"); addProperty("blog_title", "Tiles $i") }) }
        option(launchHome(), 3)
        val blog = next(BlogActivity::class.java)
        // A lambda rather than a value, so every call reads the refresh state as it is at that
        // moment.
        val refreshing = { blog.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing }
        idleUntil { blog.list().adapter?.itemCount == 10 }
        scrollToEnd(blog.list())
        idleUntil { blog.list().adapter?.itemCount == 12 }
        // A second scroll after the last page adds nothing; the test waits for refreshing to end
        // so the search starts from a settled list.
        scrollToEnd(blog.list())
        idleUntil { !refreshing() }
        blog.enter("marble")
        idleUntil { blog.list().adapter?.itemCount == 1 }
        blog.findViewById<View>(R.id.clear).performClick()
        // After clearing, the listing starts over at the first page of 10, and the next scroll
        // must load the 2 remaining articles again even though the last page was reached earlier.
        idleUntil { blog.list().adapter?.itemCount == 10 && !refreshing() }
        scrollToEnd(blog.list())
        idleUntil { blog.list().adapter?.itemCount == 12 }
        assertEquals(12, blog.list().adapter!!.itemCount)
    }

    /** A search with no match shows the empty state; offline, clearing it shows Retry, which loads once online. */
    @Test
    fun noMatchAndOfflineRetry() {
        val blog = openBlog()
        blog.enter("terrace")
        idleUntil { blog.findViewById<View>(R.id.noItem).visibility == View.VISIBLE }
        assertEquals(0, blog.list().adapter!!.itemCount)

        // offline() returns a function that restores the connection when called.
        val online = offline()
        blog.findViewById<View>(R.id.clear).performClick()
        // Checked right after the click, with no idling, so the Retry view must already be visible
        // at that point.
        assertEquals(View.VISIBLE, blog.findViewById<View>(R.id.noInternet).visibility)
        online()
        blog.findViewById<View>(R.id.retry).performClick()
        idleUntil { blog.list().adapter?.itemCount == 3 }
        assertEquals(View.GONE, blog.findViewById<View>(R.id.noInternet).visibility)
    }
}
