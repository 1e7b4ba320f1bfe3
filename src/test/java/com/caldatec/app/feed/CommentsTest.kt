package com.caldatec.app.feed

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldatec.app.R
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.model.UserResponsePojo
import com.caldatec.app.ui.activities.designDetails.DesignDetailsActivity
import com.caldatec.app.ui.dialogs.addComment.AddCommentDialog
import com.caldatec.app.ui.dialogs.deleteDialog.DeleteDialog
import com.caldatec.app.util.LanguageConst
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** View comments, comment with @mentions, delete my comment. */
class CommentsTest : ItemsTest() {

    /**
     * The body nests the comment (text, author id, mention) inside an object that also carries
     * item_id and optype "Add". The call blocks until the server replies.
     */
    fun comment(by: UserResponsePojo, itemId: String, text: String, mention: String = "") = ApiClient().updateComment(JsonObject().apply {
        add("comment", JsonObject().apply { addProperty("comment", text); addProperty("comment_by", by.user[0]._id); addProperty("mention", mention) })
        addProperty("item_id", itemId); addProperty("optype", "Add")
    }, by.userToken).toBlocking().single()

    /**
     * This reads the item_comments array of the first item with that item_id, with each entry as a
     * JSON object.
     */
    fun comments(itemId: String) = server.items().first { it["item_id"].asString == itemId }["item_comments"].asJsonArray.map { it.asJsonObject }
    fun list(d: DesignDetailsActivity) = d.findViewById<RecyclerView>(R.id.comments)
    /**
     * Each row becomes the first two texts found depth-first in its views, which the assertions
     * treat as author and body.
     */
    fun rows(d: DesignDetailsActivity) = list(d).let { l -> (0 until l.childCount).map { texts(l.getChildAt(it)).take(2) } }

    /** The details page of the first feed item, comments loaded. */
    fun details(): DesignDetailsActivity {
        tap(viewer().window.decorView, R.id.details)
        // until() fails the test if the adapter never arrives; the extra idle() lets the rows lay
        // out.
        return next(DesignDetailsActivity::class.java).also { d -> until { list(d).adapter != null }; idle() }
    }

    /** Taps Delete in the menu of my comment at [pos], then Delete in the dialog. */
    fun delete(d: DesignDetailsActivity, pos: Int) {
        tap(list(d).getChildAt(pos), R.id.textViewOptions)
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's delete entry must carry the DELETE label before its listener is called
        // directly.
        assertEquals(LanguageConst.DELETE, menu.menu.findItem(R.id.menu_delete).title.toString())
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.menu_delete))
        idle()
        // The dialog is looked up by tag, and its Delete button confirms.
        tap(shown<DeleteDialog>(d, "deleteDialogFragment").requireView(), R.id.delete)
    }

    @Test
    fun viewAnItemsComments() {
        val oak = item(business("acme"), "oak table")
        // Bob's comment names acme as its mention.
        comment(account("bob", "General"), oak, "Love it acme", "acme")
        comment(member("ann"), oak, "Where is it from?")
        val d = details()
        // Ann's comment, posted later, is listed first. Authors show as the capitalized public
        // names that account() and member() set.
        assertEquals(listOf(listOf("Ann", "Where is it from?"), listOf("Bob", "Love it acme")), rows(d))
        val options = (0..1).map { list(d).getChildAt(it).findViewById<View>(R.id.textViewOptions).visibility }
        // Only Ann, the signed-in member, gets the options button, and only on her own comment.
        assertEquals(listOf(View.VISIBLE, View.GONE), options)
        val body = list(d).getChildAt(1).findViewById<TextView>(R.id.commentBody).text as Spanned
        // Exactly one bold StyleSpan must exist, and it must cover the mentioned name.
        val bold = body.getSpans(0, body.length, StyleSpan::class.java).single { it.style == Typeface.BOLD }
        assertEquals("acme", body.substring(body.getSpanStart(bold), body.getSpanEnd(bold)))
    }

    @Test
    fun commentWithMentions() {
        val acme = business("acme")
        val oak = item(acme, "oak table")
        // zed exists only so that "@ze" has exactly one match.
        business("zed")
        val me = member("ann")
        val viewer = viewer()
        tap(viewer.window.decorView, R.id.comment)
        val dialog = viewer.supportFragmentManager.findFragmentByTag("addCommentDialogFragment") as AddCommentDialog
        // The dialog shows the signed-in user's username.
        assertEquals("ann", text(dialog.requireView(), R.id.name))
        val field = dialog.requireView().findViewById<AutoCompleteTextView>(R.id.commentBody)
        field.requestFocus()
        // With the field focused, the trailing "@ze" filters the suggestions down to one, "@zed".
        field.setText("Great work @ze")
        until { field.adapter?.count == 1 }
        // Rendering the suggestion with a fresh ListView as parent lets its text be read.
        val suggestion = field.adapter.getView(0, null, ListView(viewer))
        assertEquals("@zed", texts(suggestion).single())
        // Picking the suggestion replaces "@ze" with "zed", without the '@'.
        field.onItemClickListener.onItemClick(null, suggestion, 0, 0)
        assertEquals("Great work zed", field.text.toString())
        dialog.requireView().findViewById<View>(R.id.comment).performClick()
        // Two pushes follow: acme, the owner, gets the comment push and zed gets the mention push.
        until { pushes().size == 2 }
        assertEquals(listOf("Great work zed", me.user[0]._id, "zed"), comments(oak).single().let { c -> listOf("comment", "comment_by", "mention").map { c[it].asString } })
        assertEquals(setOf(listOf("fcm-acme", "notif_todo_comment", "1 new comment", "@ann commented on your Design", oak),
            listOf("fcm-zed", "notif_todo_user_mentioned", "1 new mention", "You have been mentioned in a comment by @ann", oak)), pushes().toSet())
        // Sending closes the dialog and opens the details page, which lists the new comment.
        assertFalse(dialog.isAdded)
        val d = next(DesignDetailsActivity::class.java)
        until { list(d).adapter?.itemCount == 1 }
        idle()
        assertEquals(listOf(listOf("Ann", "Great work zed")), rows(d))
    }

    /** A picked name takes the place of the '@' and the word typed after it, and of nothing else. */
    @Test
    fun aPickedMentionReplacesOnlyTheTypedWord() {
        item(business("acme"), "oak table")
        business("zed")
        member("ann")
        val viewer = viewer()
        tap(viewer.window.decorView, R.id.comment)
        val dialog = viewer.supportFragmentManager.findFragmentByTag("addCommentDialogFragment") as AddCommentDialog
        val field = dialog.requireView().findViewById<AutoCompleteTextView>(R.id.commentBody)
        field.requestFocus()
        fun pick(typed: String, name: String) {
            field.setText(typed)
            // at() finds the index of the suggestion that renders as exactly "@name", or null
            // while none does.
            fun at() = (0 until (field.adapter?.count ?: 0)).firstOrNull { texts(field.adapter.getView(it, null, ListView(viewer))) == listOf("@$name") }
            until { at() != null }
            field.onItemClickListener.onItemClick(null, null, at()!!, 0)
        }
        // "ze" also occurs earlier in the text, but only the "@ze" at the end is replaced.
        pick("as ze said @ze", "zed")
        assertEquals("as ze said zed", field.text.toString())
        // A bare '@' at the end is replaced by the picked name, and the earlier "zed" stays
        // unchanged.
        pick("as ze said zed to @", "acme")
        assertEquals("as ze said zed to acme", field.text.toString())
    }

    /** A comment's rules: an empty comment is not sent; logged out, the comment icon asks to sign in. */
    @Test
    fun commentNeedsTextAndLogin() {
        val oak = item(business("acme"), "oak table")
        val out = viewer()
        // Signed out, the comment icon opens the login dialog instead of the comment dialog.
        tap(out.window.decorView, R.id.comment)
        assertTrue(out.supportFragmentManager.findFragmentByTag("authDialogFragment")!!.isAdded)

        member("ann")
        val viewer = viewer()
        tap(viewer.window.decorView, R.id.comment)
        val dialog = viewer.supportFragmentManager.findFragmentByTag("addCommentDialogFragment") as AddCommentDialog
        // Sending an empty body shows a snackbar and stores nothing on the server.
        tap(dialog.requireView(), R.id.comment)
        assertEquals(LanguageConst.WRITE_SOMETHING, snackbar(viewer))
        assertEquals(0, comments(oak).size)
    }

    @Test
    fun deleteMyComment() {
        val oak = item(business("acme"), "oak table")
        comment(account("bob", "General"), oak, "Love it")
        comment(member("ann"), oak, "Mine")
        val d = details()
        // Row 0 is Ann's newer comment "Mine", the one row that has the options button.
        delete(d, 0)
        until { list(d).adapter?.itemCount == 1 }
        idle()
        assertEquals(listOf("Love it"), comments(oak).map { it["comment"].asString })
        assertEquals(listOf(listOf("Bob", "Love it")), rows(d))
    }

    /** The error path of deleting: the comment is already gone on the server. */
    @Test
    fun deletingAVanishedCommentFails() {
        val oak = item(business("acme"), "oak table")
        val me = member("ann")
        comment(me, oak, "Mine")
        val d = details()
        // The comment is removed on the server by its _id after the details page has loaded, so
        // the page still lists it when Delete is tapped.
        ApiClient().updateComment(JsonObject().apply {
            add("comment", JsonObject().apply { addProperty("_id", comments(oak).single()["_id"].asString) })
            addProperty("item_id", oak); addProperty("optype", "Remove")
        }, me.userToken).toBlocking().single()
        delete(d, 0)
        until { toast() != null }
        assertEquals(LanguageConst.FAILED_TO_DELETE, toast())
    }
}
