/*
 * Shows a confirm dialog for one of six deletion kinds, chosen by the deleteType argument.
 * getInstance packs the position, type and ids into the fragment arguments, and onViewCreated
 * reads them back and picks the message. The Delete button then routes to the matching presenter
 * call. When showDeleteAcknowledgement is called, it posts a sticky EventBus event that carries
 * the same position and then dismisses the dialog. For example, getInstance(3, DELETE_COMMENT,
 * "c1", "p9") leads to deleteComment(ctx, "c1", "p9", bar), and acknowledging it posts
 * CommentOpsEvent(3, null, "commentRemove").
 */
package com.caldatec.app.ui.dialogs.deleteDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil

import com.caldatec.app.R
import com.caldatec.app.databinding.DialogDeleteBinding
import com.caldatec.app.model.CollectionInventoryOps
import com.caldatec.app.model.CollectionOpEvent
import com.caldatec.app.model.CommentOpsEvent
import com.caldatec.app.model.InventoryOpsEvent
import com.caldatec.app.model.NotificationOpsEvenet
import com.caldatec.app.model.ProjectOpsEvent
import com.caldatec.app.mvp.BaseMvpDialogFragment
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst

import org.greenrobot.eventbus.EventBus

class DeleteDialog : BaseMvpDialogFragment<DeleteContract.View, DeletePresenter>(), DeleteContract.View,
    View.OnClickListener {
    /**
     * These values are compared in onViewCreated, onClick and showDeleteAcknowledgement, so any
     * new kind needs a branch in each of them.
     */
    companion object {
        const val DELETE_PROJECT = "deleteProject"
        const val DELETE_INVENTORY = "deleteInventory"
        const val DELETE_NOTIFICATION = "deleteNotification"
        const val DELETE_COLLECTION = "deleteCollection"
        const val DELETE_COMMENT = "deleteComment"
        const val DELETE_COLLECTION_INVENTORY = "deleteCollectionInventory"
    }
    /**
     * This is assigned only when arguments exist, so pressing Delete on a dialog created without
     * arguments throws UninitializedPropertyAccessException.
     */
    private lateinit var deleteType: String
    private var itemId: String? = null
    private var parentItemId: String? = null
    /**
     * The list position is never used for deletion and only travels into the posted events.
     */
    private var pos = 0
    override var presenter: DeletePresenter = DeletePresenter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding LanguageConst as lang lets the layout take its strings from it.
        val dialogDeleteBinding = DataBindingUtil.inflate<DialogDeleteBinding>(inflater, R.layout.dialog_delete, container, false)
        dialogDeleteBinding.lang = LanguageConst
        return dialogDeleteBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.cancel).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.delete).setOnClickListener(this)
        if (arguments != null) {
            // The type is required, so its absence throws, while the ids and the parent id may be
            // null.
            deleteType = requireArguments().getString("deleteType")!!
            itemId = requireArguments().getString("itemId")
            pos = requireArguments().getInt("pos")
            parentItemId = requireArguments().getString("parentItemId")
            // Projects get their own confirmation text, and every other type shares the generic
            // message.
            if (deleteType == DELETE_PROJECT) {
                requireView().findViewById<AppCompatTextView>(R.id.discardMsg).text = LanguageConst.DELETE_PROJECT
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.discardMsg).text = LanguageConst.DELETE_MSG
            }
        }
    }


    /**
     * A sticky post keeps the latest event of that class in EventBus, so a subscriber that
     * registers later still receives it. An unknown type posts nothing and leaves the dialog open.
     */
    override fun showDeleteAcknowledgement(deleteType: String) {
        when(deleteType){
            DELETE_PROJECT ->{
                EventBus.getDefault().postSticky(ProjectOpsEvent(null,pos,"projectRemove"))
                dismiss()
            }

            DELETE_INVENTORY -> {
                // Inventory removal is the only branch that also sets this shared flag.
                Constant.isProjectModified = true
                EventBus.getDefault().postSticky(InventoryOpsEvent(pos,null,"inventoryRemove"))
                dismiss()
            }

            DELETE_NOTIFICATION -> {
                EventBus.getDefault().postSticky(NotificationOpsEvenet(true))
                dismiss()
            }

            DELETE_COMMENT -> {
                EventBus.getDefault().postSticky(CommentOpsEvent(pos, null, "commentRemove"))
                dismiss()
            }

            DELETE_COLLECTION -> {
                EventBus.getDefault().postSticky(CollectionOpEvent(pos,null,"collectionRemove"))
                dismiss()
            }

            DELETE_COLLECTION_INVENTORY -> {
                EventBus.getDefault().postSticky(CollectionInventoryOps(pos,null))
                dismiss()
            }

        }
    }

    override fun onClick(v: View?) {
        // Only cancel and delete have this listener, so v is expected to be non-null and one of
        // those two ids.
        when(v!!.id){
            R.id.cancel -> dismiss()
            R.id.delete -> {
                when(deleteType){
                    DELETE_PROJECT -> {
                        // Every branch except notifications asserts itemId, so those types must be
                        // created with an id.
                        presenter.deleteProject(requireContext(), itemId!!, requireView().findViewById<ProgressBar>(R.id.progressBar))
                    }
                    DELETE_INVENTORY -> {
                        presenter.deleteInventory(requireContext(), itemId!!, requireView().findViewById<ProgressBar>(R.id.progressBar))
                    }
                    DELETE_NOTIFICATION -> {
                        presenter.deleteNotifications(requireContext(), requireView().findViewById<ProgressBar>(R.id.progressBar))
                    }
                    DELETE_COLLECTION -> {
                        presenter.deleteCollection(requireContext(), itemId!!, requireView().findViewById<ProgressBar>(R.id.progressBar))
                    }
                    DELETE_COMMENT -> {
                        presenter.deleteComment(requireContext(), itemId!!, parentItemId!!, requireView().findViewById<ProgressBar>(R.id.progressBar))
                    }
                    DELETE_COLLECTION_INVENTORY -> {
                        // Here parentItemId is the collection and itemId is the inventory item
                        // being removed from it.
                        presenter.removeItemFromCollection(requireContext(), parentItemId!!, itemId!!, requireView().findViewById<ProgressBar>(R.id.progressBar))
                    }
                }
            }
        }
    }

    /**
     * This is an instance method that builds a separate dialog, and its bundle keys must match the
     * ones read in onViewCreated.
     */
    fun getInstance(pos: Int, deleteType: String, itemId: String, parentItemId: String?): DeleteDialog {
        val deleteDialog = DeleteDialog()
        val bundle = Bundle()
        bundle.putInt("pos",pos)
        bundle.putString("deleteType", deleteType)
        bundle.putString("itemId", itemId)
        bundle.putString("parentItemId", parentItemId)
        deleteDialog.arguments = bundle
        return deleteDialog
    }
}
