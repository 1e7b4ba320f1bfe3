/*
 * Shows a list of comments, where each row has the commenter's round avatar, their public name,
 * and the comment text with each mentioned name in bold and a darker color. Each row is bound
 * independently from `list`. The logged-in user's id is read from the local Room database on each
 * bind and compared with the comment's author, so only the user's own comments get an options
 * button. That button opens a popup whose only visible action is delete, which hands the comment
 * id and `itemId` to a DeleteDialog. If binding throws, the row falls back to plain comment text.
 */
package com.caldatec.app.ui.activities.inventory

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.model.Comment
import com.caldatec.app.ui.dialogs.deleteDialog.DeleteDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

/**
 * `itemId` is not used for display. It is only forwarded to the delete dialog so the deletion can
 * be tied to the item the comments belong to.
 */
class CommentAdapter(
    private val list: List<Comment>,
    val context: FragmentActivity,
    private val itemId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every row uses the same layout_comment view, so there is a single view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_comment, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            ImageLoadingHelper.loadRound(
                context,
                (holder as ViewHolder).icon,
                list[position].userDp
            )


            holder.commentBy.text = list[position].userPublicName
            // `mention` is a comma-separated string. For example, "Ann, Bob" splits to "Ann" and "
            // Bob", and each entry is trimmed before searching. An empty mention string splits to
            // one empty entry, which every comment contains, and that gives a zero-length span at
            // index 0.
            val mention = list[position].mention.split(",")
            val wordtoSpan = SpannableStringBuilder(list[position].comment)

            for (mentionText in mention) {
                val trimmedMention = mentionText.trim()
                // `indexOf` finds only the first occurrence, so a name that appears twice is
                // styled once. For "hi Ann and Bob", "Ann" spans 3..6 and "Bob" spans 11..14.
                if (list[position].comment.contains(trimmedMention)) {
                    wordtoSpan.setSpan(
                        StyleSpan(Typeface.BOLD), // Span to make text bold
                        list[position].comment.indexOf(trimmedMention),
                        list[position].comment.indexOf(trimmedMention) + trimmedMention.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    // A second span with the same range adds the color on top of the bold style.
                    wordtoSpan.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                context,
                                R.color.grey_900
                            )
                        ),// Span to change color of text
                        list[position].comment.indexOf(trimmedMention),
                        list[position].comment.indexOf(trimmedMention) + trimmedMention.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
            holder.commentBody.text = wordtoSpan

            // Because of the `&&`, the database is queried only when the "isLoggedIn" pref is
            // true. The else branch sets GONE explicitly because recycled rows would otherwise
            // keep a VISIBLE button from an earlier owner's comment.
            if (Prefs.getBoolean("isLoggedIn") && list[position].commentBy == CaldatecRoomDb.getAppDatabase(
                    context
                ).caldatecRoomDao().getUserDetails()._id
            ) {
                holder.textViewOptions.visibility = View.VISIBLE


                // The listener is replaced on every bind, so a recycled row never keeps the click
                // action of the comment it showed before.
                holder.textViewOptions.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        //creating a popup menu
                        val popup = PopupMenu(
                            context,
                            holder.textViewOptions
                        )
                        //inflating menu from xml resource
                        popup.inflate(R.menu.menu_project)
                        // The shared menu_project menu is reused here. The edit entry is hidden
                        // and the delete title is localized, so delete is the only visible choice.
                        popup.menu.findItem(R.id.menu_delete).setTitle(LanguageConst.DELETE)
                        popup.menu.findItem(R.id.menu_edit).isVisible = false;
                        //adding click listener
                        popup.setOnMenuItemClickListener(object :
                            PopupMenu.OnMenuItemClickListener {
                            override fun onMenuItemClick(item: MenuItem?): Boolean {

                                when (item!!.itemId) {

                                    R.id.menu_delete -> {
                                        // The dialog receives the holder's current adapter
                                        // position, the "deleteComment" action key, the comment id
                                        // and `itemId`. It is shown under the
                                        // "deleteDialogFragment" tag.
                                        Config.showDialogFragment(
                                            context, DeleteDialog().getInstance(
                                                holder.adapterPosition,
                                                "deleteComment",
                                                list[position]._id, itemId

                                            ),
                                            "deleteDialogFragment"
                                        )
                                        return true
                                    }

                                }
                                // Returning false leaves any other menu item unhandled.
                                return false
                            }
                        })
                        popup.show()
                    }
                })
            } else
                holder.textViewOptions.visibility = View.GONE
        } catch (e: Exception) {
            (holder as ViewHolder).commentBody.text = list[position].comment


            // In the fallback, the row shows the unstyled comment without touching the avatar or
            // the options button.
            e.printStackTrace()
        }

    }

    /**
     * Looks up the four views of layout_comment once per holder, so binding does not repeat
     * `findViewById`.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewOptions: TextView = itemView.findViewById(R.id.textViewOptions)
        val commentBy: TextView = itemView.findViewById(R.id.commentBy)
        val commentBody: TextView = itemView.findViewById(R.id.commentBody)
        val icon: ImageView = itemView.findViewById(R.id.icon)
    }
}
