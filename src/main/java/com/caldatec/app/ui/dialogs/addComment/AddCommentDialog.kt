/*
 * A dialog fragment where the signed-in user writes a comment on the item named by its "itemId"
 * argument, can mention people, and submits the comment through AddCommentPresenter. getInstance
 * stores the id, and onViewCreated reads it, shows the user's picture and name from the local Room
 * database, and wires the send button and text watcher. Typing '@' asks the presenter for matches;
 * showSearchResults then fills the field's suggestion list and adds every picked person to
 * mentionedUser. A send click passes the text and that list to the presenter, which calls
 * showSuccessAcknowledge on success to post events and close the dialog.
 */
package com.caldatec.app.ui.dialogs.addComment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.databinding.DialogAddCommentBinding
import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.model.CommentOpsEvent
import com.caldatec.app.model.Inventory
import com.caldatec.app.model.MentionedUser
import com.caldatec.app.model.ShowCommentEvent
import com.caldatec.app.mvp.BaseMvpDialogFragment
import com.caldatec.app.ui.activities.fullScreenView.FullScreenViewActivity
import com.caldatec.app.ui.activities.addInventory.fragments.inventoryOtherDetails.PeopleSuggestionAdapter
import com.caldatec.app.util.LanguageConst

import org.greenrobot.eventbus.EventBus

class AddCommentDialog: BaseMvpDialogFragment<AddCommentContract.View, AddCommentPresenter>(),
    AddCommentContract.View, View.OnClickListener, TextWatcher {

    /**
     * Stays empty until onViewCreated reads it from the arguments.
     */
    private var itemId: String = ""

    override var presenter: AddCommentPresenter = AddCommentPresenter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dataBinding = DataBindingUtil.inflate<DialogAddCommentBinding>(
            inflater,
            R.layout.dialog_add_comment,
            container,
            false
        )
        // Gives the layout access to LanguageConst for its texts.
        dataBinding.lang = LanguageConst
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments nothing is wired, so no comment can be sent; with arguments but no
        // "itemId", the !! throws.
        arguments?.let { arguments ->
            itemId = arguments.getString("itemId")!!
            showUserDetails()

            requireView().findViewById<FloatingActionButton>(R.id.comment).setOnClickListener(this)
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.commentBody).addTextChangedListener(this)
        }
    }

    override fun showUserDetails() {
        // Reads the stored user synchronously on the calling thread; a userType other than
        // "Business" or "General" leaves the icon and name unset.
        val user = CaldatecRoomDb.getAppDatabase(requireContext()).caldatecRoomDao().getUserDetails()
        when (user.userType) {
            "Business" -> {
                // Business users show their logo, while General users show userDp.
                ImageLoadingHelper.loadRound(requireContext(),
                    requireView().findViewById<AppCompatImageView>(R.id.icon), user.logo)
                requireView().findViewById<AppCompatTextView>(R.id.name).text = user.username
            }
            "General" -> {
                ImageLoadingHelper.loadRound(requireContext(),
                    requireView().findViewById<AppCompatImageView>(R.id.icon), user.userDp)
                requireView().findViewById<AppCompatTextView>(R.id.name).text = user.username
            }
        }
    }

    override fun showSuccessAcknowledge(inventory: Inventory) {
        // Sticky posts are held by the bus, so a subscriber that registers after this dialog
        // closes still receives them.
        EventBus.getDefault().postSticky(CommentOpsEvent(0, null, "commentAdd"))
        // Sent from the full-screen viewer, whose pictures show no comments, it opens the details.
        EventBus.getDefault().postSticky(ShowCommentEvent(requireActivity() is FullScreenViewActivity))
        // Closes the dialog by popping the top entry of the activity's back stack.
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Grows with every pick and is never cleared, so it keeps a person whose name was later
     * deleted from the text, and holds duplicates if the same person is picked twice.
     */
    private var mentionedUser = arrayListOf<MentionedUser>()

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.comment -> {
                // Only an empty field is refused; text of only spaces passes and is sent.
                if (requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.commentBody)
                        .text.toString().isNotEmpty()) {
                    // The keyboard is hidden right after the request starts, not when it finishes;
                    // the progress bar is passed so the presenter can use it.
                    presenter.addComment(requireContext(), itemId, requireView()
                        .findViewById<AppCompatAutoCompleteTextView>(R.id.commentBody).text.toString(),
                        requireView().findViewById(R.id.progressBar), mentionedUser)
                    val imm = requireContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(requireView().findViewById<AppCompatAutoCompleteTextView>
                        (R.id.commentBody).windowToken, 0)
                } else {
                    showSnackbar(requireActivity(), LanguageConst.WRITE_SOMETHING)
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    // Searches for people by the word following the first '@'
    override fun onTextChanged(searchKeyword: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs on every edit, so each keystroke after an '@' starts a new search: "hi @j" searches
        // "j", then "hi @jo" searches "jo", and "hi @" searches an empty word.
        if ("@" in searchKeyword!!) {
            presenter.searchBusinessPeople(requireContext(), searchKeyword.toString()
                .substringAfter("@").substringBefore(" "))
        }
    }

    override fun showSearchResults(mentionedUsers: List<MentionedUser>) {
        // A new adapter replaces the old suggestion list for each result set.
        val adapter = PeopleSuggestionAdapter(requireActivity(),
            android.R.layout.simple_list_item_1, R.id.name, mentionedUsers)
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.commentBody).setAdapter(adapter)
        adapter.notifyDataSetChanged()
        // The rewrite works on the field contents at the time of the pick. Example: "hi @jo there"
        // with "john" picked becomes "hi john there"; only the first '@' and its word are replaced.
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.commentBody).onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                mentionedUser.add(mentionedUsers[position])
                // The position indexes the mentionedUsers list captured by this call. setText
                // fires onTextChanged again; because the first '@' has been consumed, a later '@'
                // in the text becomes the next search word.
                val commentTxt = requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.commentBody)
                    .text.toString()
                // Replace the '@' and the typed search word with the chosen username
                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.commentBody)
                    .setText(commentTxt.replaceFirst("@" + commentTxt.substringAfter("@")
                        .substringBefore(" "), mentionedUsers[position].username))
                // Puts the cursor after the inserted name so typing goes on at the end.
                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.commentBody)
                    .setSelection(
                        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.commentBody)
                        .text.length)
            }
    }

    override fun afterTextChanged(s: Editable?) {}


    companion object {

        /**
         * Builds the dialog with the "itemId" argument that onViewCreated needs before it wires
         * any listener.
         */
        fun getInstance(itemId: String): AddCommentDialog {
            val addCommentDialog = AddCommentDialog()
            val bundle = Bundle()
            bundle.putString("itemId", itemId)
            addCommentDialog.arguments = bundle
            return addCommentDialog
        }
    }
}
