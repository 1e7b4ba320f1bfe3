/*
 * Bottom sheet that lists the users whose id strings arrive in the "users" argument. onViewCreated
 * attaches a MentionedUserAdapter over the initially empty mentionedUsers list, then asks the
 * presenter to load details and hands it the sheet's progress bar. Each UserModel the presenter
 * returns through updateUserList is appended to that shared list and announced to the adapter as a
 * single insert.
 */
package com.caldatec.app.ui.dialogs.mentionedUser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.ProgressBar
import com.caldatec.app.R
import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpBottomsheetDialogFragment
import com.caldatec.app.util.LanguageConst

class MentionedUserDialog : BaseMvpBottomsheetDialogFragment<MentionedUserContract.View, MentionedUserPresenter>(),
    MentionedUserContract.View {

    companion object{
        fun getInstance(mentionedUsers: ArrayList<String>): MentionedUserDialog {
            val mentionedUserDialog = MentionedUserDialog()
            val bundle = Bundle()
            bundle.putStringArrayList("users", mentionedUsers)
            mentionedUserDialog.arguments = bundle
            return mentionedUserDialog
        }
    }

    override var presenter: MentionedUserPresenter = MentionedUserPresenter()
    private val mentionedUsers = ArrayList<UserModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_categories, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.dialogTitle).text = LanguageConst.MENTIONED_USER
        // The adapter is attached before loadUserDetails is called, so updateUserList finds a
        // non-null adapter when results arrive.
        arguments?.let {
            requireView().findViewById<RecyclerView>(R.id.optionItems).layoutManager = LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.optionItems).adapter = MentionedUserAdapter(mentionedUsers, context!!)
            this.presenter.loadUserDetails(context!!, it.getStringArrayList("users")!!, requireView().findViewById<ProgressBar>(R.id.progressBar))
        }
    }

    /**
     * Appending first and then notifying the last index keeps the adapter in step with the list;
     * for example, the third user added sits at 3 minus 1, index 2.
     */
    override fun updateUserList(user: UserModel) {
        mentionedUsers.add(user)
        requireView().findViewById<RecyclerView>(R.id.optionItems).adapter!!.notifyItemInserted(mentionedUsers.size - 1)
    }
}
