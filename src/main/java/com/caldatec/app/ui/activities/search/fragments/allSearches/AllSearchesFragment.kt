/*
 * Shows one search word's results in three stacked sections: designs, products and businesses.
 * Each section is a label row with an arrow icon above a list. The word arrives through the
 * arguments set by getInstance, and onViewCreated reads it so that createLayout can build the
 * sections in code, asking the presenter to load each one right after its views are added. Results
 * come back through showDesigns, showProducts and showBusinesses, which find each section by the
 * ids createLayout gave it. Tapping a section's arrow posts a sticky ChangeSearchPageEvent naming
 * that section.
 */
package com.caldatec.app.ui.activities.search.fragments.allSearches

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldatec.app.R
import com.caldatec.app.model.ChangeSearchPageEvent
import com.caldatec.app.model.Inventory
import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpFragment
import com.caldatec.app.ui.activities.fullScreenView.DesignAdapter
import com.caldatec.app.ui.activities.inventory.ProductAdapter
import com.caldatec.app.ui.activities.parent.fragment.business.BusinessAdapter
import com.caldatec.app.util.LanguageConst
import org.greenrobot.eventbus.EventBus

class AllSearchesFragment: BaseMvpFragment<AllSearchesContract.View, AllSearchesPresenter>(), AllSearchesContract.View, View.OnClickListener {

    override var presenter = AllSearchesPresenter()
    
    /**
     * Empty until onViewCreated copies it from the arguments, then passed unchanged to all three
     * presenter loads.
     */
    private var searchWord = ""

    companion object {
        /**
         * Stores the word under the same "searchWord" key that onViewCreated reads back, so the
         * fragment must be created here for its layout to be built.
         */
        fun getInstance(searchWord: String): AllSearchesFragment {
            val fragment = AllSearchesFragment()
            val bundle = Bundle()
            bundle.putString("searchWord", searchWord)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_all, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, no layout is built and nothing is loaded; with them, the key must
        // hold a string or the non-null assertion throws.
        arguments?.let {
            searchWord = it.getString("searchWord")!!
            createLayout()
        }
    }

    /**
     * Only the three arrow icons are registered as listeners, each only once its section has
     * results. The sticky post keeps the latest event for subscribers that register later; the
     * codes are 1 for designs, 2 for products and 3 for businesses.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.designView -> {
                EventBus.getDefault().postSticky(ChangeSearchPageEvent(1))
            }
            R.id.productView -> {
                EventBus.getDefault().postSticky(ChangeSearchPageEvent(2))
            }
            R.id.businessView -> {
                EventBus.getDefault().postSticky(ChangeSearchPageEvent(3))
            }
        }
    }

    override fun createLayout() {
        // The index of each entry, not its text, picks the label, ids and load call below, so this
        // order fixes the on-screen section order.
        val entity =  listOf("Design", "Product", "Business")
        for (i in entity.indices) {
            val entityContainer = RelativeLayout(context)
            // The header stays hidden until a show callback gets a non-empty list, so a section
            // with no results shows no label.
            entityContainer.visibility = View.GONE
            val textView = TextView(context)
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // The margins and padding here and the 80 by 80 icon size are raw pixels; only the
            // text size is in sp.
            layoutParams.setMargins(0, 50, 0, 0)
            textView.setPadding(10, 0, 0, 0)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            textView.layoutParams = layoutParams
            textView.typeface = ResourcesCompat.getFont(requireContext(), R.font.montserrat)

            val icon = ImageView(context)
            icon.setImageDrawable((ContextCompat.getDrawable(requireContext(),R.drawable.ic_arrow_more)))

            val layoutParam = RelativeLayout.LayoutParams(80, 80)
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            layoutParam.addRule(RelativeLayout.CENTER_VERTICAL)
            layoutParam.setMargins(0, 0, 0, 0)


            icon.layoutParams = layoutParam

            entityContainer.addView(textView)
            entityContainer.addView(icon)

            val recycler = RecyclerView(requireContext())

            val layoutParams2 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams2.setMargins(0, 10, 0, 0)
            recycler.layoutParams = layoutParams2

            // These ids link this method to the show callbacks and onClick: the label and recycler
            // ids let results find their section later, and the icon id selects the event code.
            when (i) {
                0 -> {
                    textView.text = LanguageConst.DESIGN
                    entityContainer.id = R.id.designLabel
                    recycler.id = R.id.designRecycler
                    icon.id = R.id.designView
                }
                1 -> {
                    textView.text = LanguageConst.PRODUCT
                    entityContainer.id = R.id.productLabel
                    recycler.id = R.id.productRecycler
                    icon.id = R.id.productView
                }
                2 -> {
                    textView.text = LanguageConst.BUSINESS
                    entityContainer.id = R.id.businessLabel
                    recycler.id = R.id.businessesRecycler
                    icon.id = R.id.businessView
                }
            }

            // The label and then the list are appended in that order, so each section's header
            // sits directly above its recycler.
            view!!.findViewById<LinearLayout>(R.id.container).addView(entityContainer)
            view!!.findViewById<LinearLayout>(R.id.container).addView(recycler)

            // Loading starts only after this section's views are in the container, so a callback
            // for it can already find them by id.
            when (i) {
                0 -> presenter.loadDesigns(requireContext(), searchWord)
                1 -> presenter.loadProducts(requireContext(), searchWord)
                2 -> presenter.loadBusinesses(requireContext(), searchWord)
            }
        }
    }

    override fun showDesigns(list: MutableList<Inventory>) {
        // Empty results hide both the label and the list; the safe calls make the whole update a
        // no-op when the fragment has no view.
        if (list.isNotEmpty()) {
            view?.findViewById<RelativeLayout>(R.id.designLabel)?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.designView)?.setOnClickListener(this)
            val rView = view?.findViewById<RecyclerView>(R.id.designRecycler)
            rView?.visibility = View.VISIBLE
            // Designs scroll horizontally, and a new layout manager and adapter replace any
            // earlier ones on each call.
            rView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            rView?.adapter = DesignAdapter(list, requireContext())
        } else {
            view?.findViewById<RelativeLayout>(R.id.designLabel)?.visibility = View.GONE
            view?.findViewById<RecyclerView>(R.id.designRecycler)?.visibility = View.GONE
        }
    }

    override fun showProducts(list: MutableList<Inventory>) {
        if (list.isNotEmpty()) {
            view?.findViewById<RelativeLayout>(R.id.productLabel)?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.productView)?.setOnClickListener(this)
            val rView = view?.findViewById<RecyclerView>(R.id.productRecycler)
            rView?.visibility = View.VISIBLE
            rView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            rView?.adapter = ProductAdapter(list, requireContext())
        } else {
            view?.findViewById<RelativeLayout>(R.id.productLabel)?.visibility = View.GONE
            view?.findViewById<RecyclerView>(R.id.productRecycler)?.visibility = View.GONE
        }
    }

    override fun showBusinesses(list: MutableList<UserModel>) {
        if (list.isNotEmpty()) {
            view?.findViewById<RelativeLayout>(R.id.businessLabel)?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.businessView)?.setOnClickListener(this)
            val rView = view?.findViewById<RecyclerView>(R.id.businessesRecycler)
            rView?.visibility = View.VISIBLE
            // With no orientation given, the manager lays businesses out vertically, unlike the
            // horizontal design and product rows; the adapter receives the activity rather than a
            // context.
            rView?.layoutManager = LinearLayoutManager(requireContext())
            rView?.adapter = BusinessAdapter(list, requireActivity())
        } else {
            view?.findViewById<RelativeLayout>(R.id.businessLabel)?.visibility = View.GONE
            view?.findViewById<RecyclerView>(R.id.businessesRecycler)?.visibility = View.GONE
        }
    }
}
