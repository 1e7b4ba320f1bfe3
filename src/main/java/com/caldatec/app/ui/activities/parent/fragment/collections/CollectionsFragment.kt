/*
 * Shows the signed-in user's collections in a two-column grid backed by the shared list
 * Constant.collectionList. CollectionsPresenter fills that list and calls back showCollections,
 * showNoItemFound or noInternet. Changes made elsewhere arrive as sticky EventBus events, each
 * consumed once and applied through updateCollection or a reload. The
 * Constant.isCollectionModified flag makes onResume and setMenuVisibility redraw the grid. The bus
 * registration lasts only from onStart to onStop, so events posted while the fragment is stopped
 * stay sticky until the next start.
 */
package com.caldatec.app.ui.activities.parent.fragment.collections

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.caldatec.app.R
import com.caldatec.app.firebase.FirebaseAnalyticsHelper
import com.caldatec.app.model.Collection
import com.caldatec.app.model.CollectionOpEvent
import com.caldatec.app.model.RefreshCollectionListEvent
import com.caldatec.app.mvp.BaseMvpFragment
import com.caldatec.app.ui.dialogs.createCollection.CreateCollectionDialog
import com.caldatec.app.ui.dialogs.login.LoginDialogFragment
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectionsFragment : BaseMvpFragment<CollectionsContract.View, CollectionsPresenter>(),
    CollectionsContract.View, View.OnClickListener {
    override var presenter = CollectionsPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_collections, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The progress bar stays visible until a presenter callback hides it; showCollections,
        // showNoItemFound and noInternet all hide it.
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE

        // If the shared list already holds items, the presenter calls showCollections straight
        // away without a network request.
        presenter.loadCollections(activity!!)

        requireView().findViewById<FloatingActionButton>(R.id.createCollection).setOnClickListener(this)
    }

    /**
     * Builds a new layout manager and adapter on each call over the shared list itself, so the
     * same method serves the first display and later redraws.
     */
    override fun showCollections() {
        requireView().findViewById<View>(R.id.noItem).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE

        // The count label takes the singular word for exactly one item and the plural for more,
        // e.g. 3 gives "3 " plus COLLECTIONS; at zero the label is left unchanged.
        if (Constant.collectionList.size == 1) {
            requireView().findViewById<AppCompatTextView>(R.id.collectionCount).text =
                    "${Constant.collectionList.size} ${LanguageConst.COLLECTION}"
        } else if (Constant.collectionList.size > 1) {
            requireView().findViewById<AppCompatTextView>(R.id.collectionCount).text =
                    "${Constant.collectionList.size} ${LanguageConst.COLLECTIONS}"
        }

        requireView().findViewById<RecyclerView>(R.id.collectionItems).layoutManager =
            GridLayoutManager(context!!, 2, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.collectionItems).adapter =
                CollectionsAdapter(Constant.collectionList, activity!!)
    }

    /**
     * The opType strings match the mode passed to CreateCollectionDialog. "collectionAdd" expects
     * the list to already hold the new item and only redraws. "collectionEdit" goes through the
     * presenter, which refetches only when the list is empty and otherwise redraws the cached
     * list.
     */
    override fun updateCollection(pos: Int?, collection: Collection?, opType: String) {
        requireView().findViewById<View>(R.id.noItem).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE

        when (opType) {
            "collectionAdd" -> {
                showCollections()
            }

            "collectionEdit" -> {
                presenter.loadCollections(activity!!)
            }

            "collectionRemove" -> {
                // pos must be non-null and a valid index; otherwise this line throws. The adapter
                // holds this same list, so notifyDataSetChanged is enough to show the removal.
                Constant.collectionList.removeAt(pos!!)
                requireView().findViewById<RecyclerView>(R.id.collectionItems).adapter!!.notifyDataSetChanged()
                // Removing the last item switches to the empty state, which also sets the label to
                // "0 " plus COLLECTION.
                if (Constant.collectionList.isEmpty()) showNoItemFound()
            }
        }

        // The count is recomputed after the operation; at zero the label set by showNoItemFound is
        // kept.
        if (Constant.collectionList.size == 1) {
            requireView().findViewById<AppCompatTextView>(R.id.collectionCount).text =
                    "${Constant.collectionList.size} ${LanguageConst.COLLECTION}"
        } else if (Constant.collectionList.size > 1) {
            requireView().findViewById<AppCompatTextView>(R.id.collectionCount).text =
                    "${Constant.collectionList.size} ${LanguageConst.COLLECTIONS}"
        }
    }

    override fun noInternet() {
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        // The full offline panel with a retry button appears only when nothing is cached;
        // otherwise the cached grid stays and showNoInternet is used instead.
        if (Constant.collectionList.isEmpty()) {
            requireView().findViewById<View>(R.id.noInternet).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.noInternetTxt).text =
                LanguageConst.NO_NETWORK
            requireView().findViewById<AppCompatButton>(R.id.retry).text =
                LanguageConst.RETRY
            requireView().findViewById<AppCompatButton>(R.id.retry).setOnClickListener(this)
        } else {
            showNoInternet()
        }
    }

    override fun showNoItemFound() {
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE

        requireView().findViewById<View>(R.id.noItem).visibility = View.VISIBLE

        requireView().findViewById<AppCompatTextView>(R.id.noItemMsg).text =
            LanguageConst.NO_COLLECTION_MSG
        // The singular word is used whatever the size, e.g. "0 " plus COLLECTION.
        requireView().findViewById<AppCompatTextView>(R.id.collectionCount).text =
                "${Constant.collectionList.size} ${LanguageConst.COLLECTION}"
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.createCollection -> {
                // This reads the same "isLoggedIn" preference the presenter checks. A logged-out
                // user gets the login dialog instead of the create dialog.
                if (Prefs.getBoolean("isLoggedIn")) {
                    Config.showDialogFragment(
                        activity!!, CreateCollectionDialog.getInstance(
                            "collectionAdd", null,
                            0, null, null
                        ), "createCollectionDialogFragment"
                    )
                } else {
                    Config.showDialogFragment(
                        activity!!, LoginDialogFragment().getInstance(true),
                        "authDialogFragment"
                    )
                }

                // The keyboard is hidden only when some view holds focus, because the window token
                // comes from that focused view.
                if (activity!!.currentFocus != null) {
                    val inputMethodManager =
                        activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(activity!!.currentFocus?.windowToken, 0)
                }

                // The analytics event is logged on every tap, whether the create dialog or the
                // login dialog opened.
                FirebaseAnalyticsHelper.logEvent(
                        context!!, "Create_Collection_Fab", "Create_Collection_Fab", "Collection"
                )
            }
            // The retry button's listener is set only in noInternet. Retrying hides the offline
            // panel, shows progress and repeats the load.
            R.id.retry -> {
                requireView().findViewById<View>(R.id.noInternet).visibility = View.GONE
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                presenter.loadCollections(activity!!)
            }
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // The flag is cleared before redrawing, so one change causes only one redraw, here or in
        // onResume.
        if (menuVisible) {
            if (Constant.isCollectionModified) {
                Constant.isCollectionModified = false
                showCollections()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (Constant.isCollectionModified) {
            Constant.isCollectionModified = false
            showCollections()
        }
    }

    /**
     * Because the subscription is sticky, an event posted before registration is delivered when
     * onStart registers. removeStickyEvent returns null once the event is gone, so the body runs
     * once per posted event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCollectionOpsEvent(event: CollectionOpEvent) {
        EventBus.getDefault().removeStickyEvent(CollectionOpEvent::class.java)?.let {
            if (activity!!.currentFocus != null) {
                val inputMethodManager =
                    activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(activity!!.currentFocus?.windowToken, 0)
            }
            updateCollection(event.pos, event.collection, event.opType)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRefreshCollections(event: RefreshCollectionListEvent) {
        EventBus.getDefault().removeStickyEvent(RefreshCollectionListEvent::class.java)?.let {
            // Nothing is reloaded for a logged-out refresh. After login the list is usually empty,
            // so the presenter fetches from the server.
            if (event.isLoggedIn) presenter.loadCollections(activity!!)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so the subscribers only touch the view
        // while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
