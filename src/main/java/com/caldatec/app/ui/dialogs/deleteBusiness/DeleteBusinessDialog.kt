/*
 * Confirmation dialog for turning a business account into a general one. The layout is inflated
 * through data binding with LanguageConst as its text source. Once the view exists, the cancel and
 * delete texts get this fragment as their click listener. Cancel only closes the dialog, while
 * delete hands the activity and the layout's progress bar to the presenter, which makes the
 * request.
 */
package com.caldatec.app.ui.dialogs.deleteBusiness

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil

import com.caldatec.app.R
import com.caldatec.app.databinding.DialogChangeUserTypeBinding
import com.caldatec.app.mvp.BaseMvpDialogFragment
import com.caldatec.app.util.LanguageConst

/**
 * Asks before switching the business account to a general one; the texts come from the layout's
 * LanguageConst binding.
 */
class DeleteBusinessDialog : BaseMvpDialogFragment<DeleteBusinessContract.View, DeleteBusinessPresenter>(),
    DeleteBusinessContract.View, View.OnClickListener {

    /**
     * Created with the fragment, so it exists before any click can reach onClick.
     */
    override var presenter: DeleteBusinessPresenter = DeleteBusinessPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<DialogChangeUserTypeBinding>(inflater, R.layout.dialog_change_user_type, container, false)
        // The layout reads its texts from this object, so they follow the language LanguageConst
        // currently holds.
        binding.lang = LanguageConst
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set here rather than in onCreateView, because requireView only returns the
        // view once onCreateView has returned it.
        requireView().findViewById<AppCompatTextView>(R.id.cancel).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.delete).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the two texts registered above use this listener, so only their ids arrive here.
        when (v!!.id) {
            R.id.cancel -> dismiss()
            // On success the presenter restarts ParentActivity with the general account.
            R.id.delete -> presenter.updateUserType(requireActivity(), requireView().findViewById(R.id.progressBar))
        }
    }
}
