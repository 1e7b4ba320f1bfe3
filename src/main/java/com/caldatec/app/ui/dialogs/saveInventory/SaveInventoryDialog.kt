/*
 * A dialog in which the user saves an item into one of their collections. getInstance packs _id,
 * itemId and an optional preselected collection into the arguments, and onViewCreated reads them
 * back. Once a collection is known, from the arguments or from a sticky CollectionSelected event,
 * its name is shown and the add button appears. Tapping add shows progress and asks the presenter
 * to update the collection; the presenter then calls showOnSuccessUpdate. Event-bus registration
 * follows onStart and onStop, so events are delivered only while the dialog is started.
 */
package com.caldatec.app.ui.dialogs.saveInventory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.caldatec.app.R
import com.caldatec.app.databinding.DialogSaveInventoryBinding
import com.caldatec.app.model.Collection
import com.caldatec.app.model.CollectionSelected
import com.caldatec.app.mvp.BaseMvpDialogFragment
import com.caldatec.app.ui.dialogs.categoriesDialog.CategoriesBottomDialog
import com.caldatec.app.ui.dialogs.createCollection.CreateCollectionDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SaveInventoryDialog() : BaseMvpDialogFragment<SaveInventoryContract.View, SaveInventoryPresenter>(),
        SaveInventoryContract.View, View.OnClickListener {

    /**
     * Set only from the arguments or from onCollectionSelected; the add button becomes visible and
     * clickable only after it is set, so the addInventory branch of onClick never reads it
     * uninitialised.
     */
    private lateinit var collection: Collection
    override var presenter: SaveInventoryPresenter = SaveInventoryPresenter()
    private var _id: String = ""
    private var itemId: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: DialogSaveInventoryBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_save_inventory, container, false)
        binding.lang = LanguageConst
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The add button's listener is not attached here; it is attached only once a collection is
        // known.
        requireView().findViewById<AppCompatTextView>(R.id.collectionName).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.createCollection).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.exit).setOnClickListener(this)

        if (arguments != null) {
            // A missing key gives null, which toString() turns into the text "null".
            _id = arguments!!.getString("_id").toString()
            itemId = arguments!!.getString("itemId").toString()
            // getInstance always stores this key, but its value can be null, so a null check
            // decides whether the add button is shown.
            if (arguments!!.getSerializable("collection") != null) {
                collection = arguments!!.getSerializable("collection") as Collection
                requireView().findViewById<AppCompatTextView>(R.id.collectionName).text = collection.collectionName
                requireView().findViewById<FloatingActionButton>(R.id.addInventory).visibility = View.VISIBLE
                requireView().findViewById<FloatingActionButton>(R.id.addInventory).setOnClickListener(this)
            }
        }
    }

    /**
     * Order: flag collections as modified, show the snackbar, pop the activity's back stack at
     * once, then dismiss this dialog by its tag.
     */
    override fun showOnSuccessUpdate() {
        Constant.isCollectionModified = true
        showSnackbar(requireActivity(), LanguageConst.ITEM_SAVED)
        requireActivity().supportFragmentManager.popBackStackImmediate()
        Config.dismissDialogFragment(requireActivity(), "saveInventoryDialogFragment")
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.addInventory -> {
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                presenter.updateCollection(requireContext(), _id, itemId, collection.collectionId)
                // The keyboard is hidden only when some view in the activity holds focus;
                // otherwise there is no window token to use.
                if (requireActivity().currentFocus != null) {
                    val imm: InputMethodManager = requireActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
                }
            }
            R.id.collectionName -> {
                // The picker opens only when Constant.collectionList has entries; it is shown on
                // the child fragment manager with an empty tag.
                if (Constant.collectionList.isNotEmpty())
                    CategoriesBottomDialog.getInstance(CategoriesBottomDialog.COLLECTIONS).show(childFragmentManager, "")
                else showSnackbar(requireActivity(), LanguageConst.NO_COLLECTION_FOUND)
            }
            R.id.createCollection -> {
                // Opens the create dialog with the same _id and itemId, so it can carry on with
                // the same item.
                Config.showDialogFragment(requireActivity(), CreateCollectionDialog.getInstance("collectionAddInventory", null, 0, _id, itemId), "createCollectionDialogFragment")
                if (requireActivity().currentFocus != null) {
                    val imm: InputMethodManager = requireActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
                }
            }
            R.id.exit -> Config.dismissDialogFragment(requireActivity(), "saveInventoryDialogFragment")
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart delivers any sticky CollectionSelected event posted while the
        // dialog was stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * removeStickyEvent returns the stored event and clears it, so the same selection is not
     * delivered again at the next onStart; when it returns null, the view is left unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCollectionSelected(event: CollectionSelected) {
        val stickyEvent = EventBus.getDefault().removeStickyEvent(CollectionSelected::class.java)
        if (stickyEvent != null) {
            requireView().findViewById<AppCompatTextView>(R.id.collectionName).text = event.collection!!.collectionName
            collection = event.collection!!
            requireView().findViewById<FloatingActionButton>(R.id.addInventory).visibility = View.VISIBLE
            requireView().findViewById<FloatingActionButton>(R.id.addInventory).setOnClickListener(this)
        }
    }

    companion object {
        /**
         * Passing a null collection opens the dialog with the add button hidden until the user
         * picks or creates a collection.
         */
        fun getInstance(_id: String, itemId: String, collection: Collection?): SaveInventoryDialog {
            val saveInventoryDialog = SaveInventoryDialog()
            val bundle = Bundle()
            bundle.putString("_id", _id)
            bundle.putString("itemId", itemId)
            bundle.putSerializable("collection", collection)
            saveInventoryDialog.arguments = bundle
            return saveInventoryDialog
        }
    }
}
