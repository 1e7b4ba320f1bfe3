/*
 * Dialog that creates a new collection or edits an existing one, driven by an opType string in its
 * arguments. getInstance packs opType, the list position, ids and an optional Collection into a
 * Bundle, and onViewCreated reads them back, prefilling the fields and switch for edits. The
 * create button checks the name and hands off to CreateCollectionPresenter, which reports back
 * through updateCollectionList. That method closes the dialog and either posts a sticky
 * CollectionOpEvent or opens SaveInventoryDialog. collectionType is shared state kept in step with
 * the public switch and sent with every create or update.
 */
package com.caldatec.app.ui.dialogs.createCollection

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.caldatec.app.R
import com.caldatec.app.databinding.DialogCreateCollectionBinding
import com.caldatec.app.firebase.FirebaseAnalyticsHelper
import com.caldatec.app.model.Collection
import com.caldatec.app.model.CollectionOpEvent
import com.caldatec.app.mvp.BaseMvpDialogFragment
import com.caldatec.app.ui.dialogs.saveInventory.SaveInventoryDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.LanguageConst
import org.greenrobot.eventbus.EventBus

class CreateCollectionDialog : BaseMvpDialogFragment<CreateCollectionContract.View, CreateCollectionPresenter>(), CreateCollectionContract.View, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    override var presenter: CreateCollectionPresenter = CreateCollectionPresenter()
    /**
     * Sent to the presenter as the collection's visibility. Only onCheckedChanged reassigns it,
     * always to "Personal" or "Public".
     */
    private var collectionType: String = "Personal"
    private var opType = ""
    /**
     * Set only in the collectionEdit branch of onViewCreated. The edit branch of onClick reads it,
     * so it must have been set before that branch runs.
     */
    private lateinit var collection: Collection
    private var _id: String? = null
    private var itemId: String? = null
    /**
     * List position echoed back in CollectionOpEvent. getInt yields 0 when the argument is absent.
     */
    private var pos = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        val view = DataBindingUtil.inflate<DialogCreateCollectionBinding>(inflater, R.layout.dialog_create_collection, container, false)
        // Labels are bound from LanguageConst through the binding here, and showLangContent does
        // nothing further.
        view.lang = LanguageConst
        return view.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatImageView>(R.id.close).setOnClickListener(this)
        requireView().findViewById<FloatingActionButton>(R.id.createCollection).setOnClickListener(this)
        // The checked-change listener is attached before the arguments are read. Setting isChecked
        // in edit mode therefore runs onCheckedChanged and updates collectionType whenever it
        // changes the switch state.
        requireView().findViewById<CompoundButton>(R.id.publicCollection).setOnCheckedChangeListener(this)

        arguments?.let {
            // Because a string template is used, a missing opType becomes the text "null". That
            // value matches no branch below and leaves collection uninitialised.
            opType = "${it.getString("opType")}"
            _id = it.getString("_id")
            itemId = it.getString("itemId")
            pos = it.getInt("pos")
            when (opType) {
                "collectionEdit" -> {
                    collection = it.getSerializable("data") as Collection
                    requireView().findViewById<AppCompatEditText>(R.id.collectionName).setText(collection.collectionName)
                    requireView().findViewById<AppCompatEditText>(R.id.collectionDesc).setText(collection.collectionDesc)
                    // Checked means not public: a "Public" collection leaves the switch unchecked,
                    // and any other type checks it.
                    requireView().findViewById<CompoundButton>(R.id.publicCollection).isChecked = collection.collectionType != "Public"
                }
            }
        }

        showLangContent()

    }

    /**
     * Each branch first closes this dialog by its tag. Add and edit post a sticky
     * CollectionOpEvent carrying pos, so a subscriber registered later still receives it.
     * collectionAddInventory instead opens SaveInventoryDialog and throws if _id or itemId was not
     * supplied.
     */
    override fun updateCollectionList(collection: Collection, opTypeStr: String) {
        when (this.opType) {
            "collectionAdd" -> {
                Config.dismissDialogFragment(activity!!, "createCollectionDialogFragment")
                EventBus.getDefault().postSticky(CollectionOpEvent(pos, collection, this.opType))
            }
            "collectionAddInventory" -> {
                Config.dismissDialogFragment(activity!!, "createCollectionDialogFragment")
                Config.showDialogFragment(activity!!, SaveInventoryDialog.getInstance(_id!!, itemId!!, collection), "saveInventoryDialogFragment")
            }
            "collectionEdit" -> {
                Config.dismissDialogFragment(activity!!, "createCollectionDialogFragment")
                EventBus.getDefault().postSticky(CollectionOpEvent(pos, collection, this.opType))
            }
        }
    }

    override fun onClick(v: android.view.View?) {
        when (v!!.id) {
            R.id.createCollection -> {
                //hide keypad
                activity!!.apply {
                    // The keyboard is hidden only when the activity has a focused view, because
                    // that view's window token is needed.
                    if (currentFocus != null) {
                        val inputManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
                    }
                    // A blank name stops here with a snackbar, while an empty description is
                    // accepted.
                    if (requireView().findViewById<AppCompatEditText>(R.id.collectionName).text.toString().isEmpty())
                        showSnackbar(this, LanguageConst.TITLE_MISSING)
                    else {
                        // Add and add-to-inventory both create a new collection. Edit builds a new
                        // Collection that keeps the original _id and collectionId, takes the typed
                        // name and description and the current collectionType, passes null as the
                        // last field, and sends pos along.
                        when (opType) {
                            "collectionAdd" -> presenter.createCollection(context!!, requireView().findViewById<AppCompatEditText>(R.id.collectionName).text.toString(), requireView().findViewById<AppCompatEditText>(R.id.collectionDesc).text.toString(), collectionType, requireView().findViewById(R.id.progressBar))
                            "collectionAddInventory" -> presenter.createCollection(context!!, requireView().findViewById<AppCompatEditText>(R.id.collectionName).text.toString(), requireView().findViewById<AppCompatEditText>(R.id.collectionDesc).text.toString(), collectionType, requireView().findViewById(R.id.progressBar))
                            "collectionEdit" -> presenter.updateCollection(context!!, Collection(collection._id, collection.collectionId, requireView().findViewById<AppCompatEditText>(R.id.collectionName).text.toString(), requireView().findViewById<AppCompatEditText>(R.id.collectionDesc).text.toString(), collectionType, null), requireView().findViewById<ProgressBar>(R.id.progressBar), pos)
                        }
                    }
                }
                // Logged on every tap of the button, including taps where the name is missing.
                FirebaseAnalyticsHelper.logEvent(context!!, "Create_Collection_Tick", "Create_Collection_Tick", "Collection")
            }
            R.id.close -> {
                dismiss()
            }
        }
    }

    /**
     * Checked gives Personal and unchecked gives Public. For example, unchecking the switch on a
     * Personal collection makes the next update send Public.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView!!.id == R.id.publicCollection) {
            if (isChecked)
                collectionType = "Personal"
            else
                collectionType = "Public"
        }
    }

    override fun showLangContent() {
    }

    companion object {
        /**
         * data is stored only when it is non-null. Callers using collectionEdit must pass it,
         * since onViewCreated casts it without a check.
         */
        fun getInstance(opType: String, data: Collection?, pos: Int, _id: String?, itemId: String?): CreateCollectionDialog {
            val fragment = CreateCollectionDialog()
            val bundle = Bundle()
            bundle.putString("opType", opType)
            bundle.putInt("pos", pos)
            bundle.putString("_id", _id)
            bundle.putString("itemId", itemId)
            if (data != null)
                bundle.putSerializable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }
}
