/*
 * Edits the extra details of the inventory item held in the shared
 * AddInventoryActivity.projectInventory: cost and currency, brand, tags and mentioned users.
 * onViewCreated wires the listeners, adding cost, currency and brand only for items of type
 * "Product". showDetails then fills the widgets from the shared object and builds the tag and
 * mention lists over its itemTags and userMentions lists, so each change to those lists must be
 * followed by an adapter notification. Brand, currency and removal choices arrive as sticky
 * EventBus events, which are delivered only between onStart and onStop. Typing in the mention box
 * asks the presenter for matches, and they come back through showSearchResults.
 */
package com.caldatec.app.ui.activities.addInventory.fragments.inventoryOtherDetails

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.caldatec.app.R
import com.caldatec.app.databinding.FragmentInventoryOtherDetailsBinding
import com.caldatec.app.model.AppliedFilters
import com.caldatec.app.model.CurrencySelectedEvent
import com.caldatec.app.model.MentionedUser
import com.caldatec.app.model.RemoveInventoryTag
import com.caldatec.app.model.RemoveMentionedUser
import com.caldatec.app.mvp.BaseMvpFragment
import com.caldatec.app.ui.activities.addInventory.AddInventoryActivity
import com.caldatec.app.ui.dialogs.categoriesDialog.CategoriesBottomDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InventoryOtherDetailsFragment : BaseMvpFragment<InventoryOtherDetailsContract.View, InventoryOtherDetailsPresenter>(),
        InventoryOtherDetailsContract.View, View.OnClickListener, TextWatcher {
	/**
	 * Backing field for presenter; the setter lets the base class swap in another instance.
	 */
	private var currentPresenter: InventoryOtherDetailsPresenter = InventoryOtherDetailsPresenter()
	/**
	 * Currency label prefixed to every cost written to itemCost; stays empty until a stored cost
	 * matches a currency or a CurrencySelectedEvent arrives.
	 */
	private var currencySelect = ""
	override var presenter: InventoryOtherDetailsPresenter
		get() = currentPresenter
		set(value){
			this.currentPresenter = value
		}
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val binding = DataBindingUtil.inflate<FragmentInventoryOtherDetailsBinding>(inflater, R.layout.fragment_inventory_other_details, container, false)
		binding.lang = LanguageConst
		return binding.root
	}
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The cost watcher is attached only here, so itemCost is rewritten on edits only for
		// products.
		if (AddInventoryActivity.projectInventory.itemType == "Product") {
			requireView().findViewById<LinearLayout>(R.id.costLayout).visibility=View.VISIBLE
			requireView().findViewById<AppCompatTextView>(R.id.brand).visibility = View.VISIBLE
			requireView().findViewById<AppCompatTextView>(R.id.currency).setOnClickListener(this)
			requireView().findViewById<AppCompatEditText>(R.id.productCost).addTextChangedListener(this)
			requireView().findViewById<AppCompatTextView>(R.id.brand).setOnClickListener(this)
		}
		// showDetails runs after the cost watcher is attached, so for products its setText calls
		// on the cost field also fire afterTextChanged.
		highlightView()
		showDetails()
		requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.searchMentions).addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}
			override fun afterTextChanged(s: Editable?) {
				// Runs on every edit, including the clearing done after a suggestion is picked, so
				// an empty search word reaches the presenter too.
				presenter.searchBusinessPeople(context!!, requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.searchMentions).text.toString())
			}
		})

	}
	/**
	 * Any exception is printed and swallowed, and the steps after the failing one are skipped.
	 */
	override fun showDetails() {
		try {
			val costData = AddInventoryActivity.projectInventory.itemCost
			if (costData != null && costData.isNotEmpty()) {
				requireView().findViewById<AppCompatEditText>(R.id.productCost).setText(AddInventoryActivity.projectInventory.itemCost)
			}
			requireView().findViewById<RecyclerView>(R.id.tags).apply {
				val manager = LinearLayoutManager(this@InventoryOtherDetailsFragment.context, RecyclerView.HORIZONTAL, false)
				this.layoutManager = manager
				// The adapter holds the itemTags list itself, so onClick and onInventoryTagRemoved
				// change that list and then notify this adapter.
				this.adapter = TagsAdapter(AddInventoryActivity.projectInventory.itemTags, this@InventoryOtherDetailsFragment.context!!)
			}
			requireView().findViewById<AppCompatImageView>(R.id.addTag).setOnClickListener(this)
			Log.d("brandData", Constant.brands.toString())
			val brandData = AddInventoryActivity.projectInventory.itemBrand
			if (brandData != null && brandData.isNotEmpty()) {
				if(Constant.brands.isNotEmpty()) {
					// Only the first brand group is searched, matching _id against itemBrand; with
					// itemBrand "b7" and a value whose _id is "b7", its valueAr is shown when
					// selectedLang is "arabic", otherwise valueEn.
					for (x in Constant.brands[0].filterValues.indices) {
						if (Constant.brands[0].filterValues[x]._id == brandData) {
							requireView().findViewById<AppCompatTextView>(R.id.brand).text = if (Prefs.getString("selectedLang") == "arabic") Constant.brands[0].filterValues[x].valueAr else Constant.brands[0].filterValues[x].valueEn
							break
						}
					}
				}
			}

			// Split a stored cost like "<currency> <amount>" into the currency label and the amount field
			if (AddInventoryActivity.projectInventory.itemCost != null && AddInventoryActivity.projectInventory.itemCost.isNotEmpty()) {
				// Trace with itemCost "USD 25" and "USD" in currencyList: the amount field becomes
				// "25", currencySelect and the currency label become "USD", and itemCost is stored
				// as "USD 25". Each currency checked before a match, or every currency if none
				// matches, puts the raw itemCost into the amount field.
				for (i in Constant.currencyList.indices) {
					if (AddInventoryActivity.projectInventory.itemCost.contains(Constant.currencyList[i])) {
						requireView().findViewById<AppCompatEditText>(R.id.productCost).setText(AddInventoryActivity.projectInventory.itemCost.replace(Constant.currencyList[i], "").replace("\\s".toRegex(), "").trim())
						currencySelect = Constant.currencyList[i]
						requireView().findViewById<AppCompatTextView>(R.id.currency).text = Constant.currencyList[i]
						// Rebuilt after setText because, for products, the cost watcher already
						// fired on that setText while currencySelect still held its old value and
						// wrote that prefix into itemCost.
						AddInventoryActivity.projectInventory.itemCost = Constant.currencyList[i] + " " + requireView().findViewById<AppCompatEditText>(R.id.productCost).text.toString().replace("\\s".toRegex(), "")
						break
					} else {
						requireView().findViewById<AppCompatEditText>(R.id.productCost).setText(AddInventoryActivity.projectInventory.itemCost)
					}
				}
			}
			requireView().findViewById<RecyclerView>(R.id.mentionedPeople).apply {
				val manager = LinearLayoutManager(this@InventoryOtherDetailsFragment.context!!, RecyclerView.HORIZONTAL, false)
				this.layoutManager = manager
				// Like the tags, this adapter holds userMentions itself; mentions are stored as
				// user ids.
				this.adapter = MentionedPeopleAdapter(AddInventoryActivity.projectInventory.userMentions, this@InventoryOtherDetailsFragment.context!!)
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
	override fun showSearchResults(peoples: List<MentionedUser>) {
		// A new adapter is built for each result list, and the click listener below captures this
		// peoples list so pos indexes into it.
		val adapter = PeopleSuggestionAdapter(
                activity!!,
                android.R.layout.simple_list_item_1,
                R.id.nameUser, peoples)
		requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.searchMentions).setAdapter(adapter)
		adapter.notifyDataSetChanged()
		requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.searchMentions).setOnItemClickListener(object : AdapterView.OnItemClickListener {
			override fun onItemClick(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
				requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.searchMentions).setText("")
				// Ids already mentioned are skipped; new ones go to index 0, matching the
				// notifyItemInserted(0) call.
				if(!AddInventoryActivity.projectInventory.userMentions.contains(peoples[pos]._id)) {
					AddInventoryActivity.projectInventory.userMentions.add(0, peoples[pos]._id)
					requireView().findViewById<RecyclerView>(R.id.mentionedPeople).adapter!!.notifyItemInserted(0)
				}
			}
		})
	}
	override fun onClick(v: View?) {
		when (v!!.id) {
			R.id.addTag -> {
				// Blank input adds nothing and a tag already in itemTags is not added twice; the
				// field is cleared in every case.
				if(requireView().findViewById<AppCompatEditText>(R.id.tagField).text.toString().isNotEmpty()) {
					if(!AddInventoryActivity.projectInventory.itemTags.contains(requireView().findViewById<AppCompatEditText>(R.id.tagField).text.toString())) {
						AddInventoryActivity.projectInventory.itemTags.add(0, requireView().findViewById<AppCompatEditText>(R.id.tagField).text.toString())
						requireView().findViewById<RecyclerView>(R.id.tags).adapter!!.notifyItemInserted(0)
					}
				}
				requireView().findViewById<AppCompatEditText>(R.id.tagField).setText("")
			}
			R.id.brand -> {
				// The brand label is not changed here; it changes only in onBrandSelected.
				CategoriesBottomDialog.getInstance(CategoriesBottomDialog.BRAND).show(childFragmentManager, "")
			}
			R.id.currency -> {
				CategoriesBottomDialog.getInstance(CategoriesBottomDialog.CURRENCY).show(childFragmentManager, "")
			}
		}
	}
	override fun afterTextChanged(s: Editable?) {
		// Whitespace in the typed amount is dropped and the current currency prefixed: "12 5" with
		// currencySelect "USD" gives "USD 125", and with no currency chosen it gives " 125".
		AddInventoryActivity.projectInventory.itemCost = currencySelect+ " " + requireView().findViewById<AppCompatEditText>(R.id.productCost).text.toString().replace("\\s".toRegex(), "")
	}
	override fun onStart() {
		super.onStart()
		// Paired with the unregister in onStop, since EventBus throws if the same subscriber is
		// registered twice; sticky events posted while stopped are delivered on the next register.
		EventBus.getDefault().register(this)
	}
	override fun onStop() {
		super.onStop()
		EventBus.getDefault().unregister(this)
	}
	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
	}
	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
	}
	override fun highlightView() {
		// The flag is set after the first showing, so the tag button is highlighted only until the
		// preference is stored.
		if (!Prefs.getBoolean("addTagHighlighted")) {
			Handler().postDelayed({
				// The fragment may have lost its view during the 200 ms delay, and requireView
				// would then throw.
				if (view == null) return@postDelayed
				Config.highlightView(context!!, requireView().findViewById<AppCompatImageView>(R.id.addTag), LanguageConst.ADD_TAGS, LanguageConst.ADD_TAG_MSG, {
				})
				Prefs.putBoolean("addTagHighlighted", true)
			}, 200)
		}
	}
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun onBrandSelected(event: AppliedFilters) {
		// removeStickyEvent returns null when the sticky event was already consumed, so each
		// posted selection is applied once and is not replayed when the fragment registers again.
		if (EventBus.getDefault().removeStickyEvent(AppliedFilters::class.java) != null) {
			requireView().findViewById<AppCompatTextView>(R.id.brand).text = event.title
			AddInventoryActivity.projectInventory.itemBrand = event.filterValue
		}
	}
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun onMentionedUserRemoved(event: RemoveMentionedUser) {
		if (EventBus.getDefault().removeStickyEvent(RemoveMentionedUser::class.java) != null) {
			if (AddInventoryActivity.projectInventory.userMentions.contains(event.userOid)) {
				AddInventoryActivity.projectInventory.userMentions.remove(event.userOid)
				// The adapter is told the position carried by the event while the id is removed
				// from the list by value; the presenter is then asked to drop the same mention.
				requireView().findViewById<RecyclerView>(R.id.mentionedPeople).adapter!!.notifyItemRemoved(event.pos)
				presenter.removeMentionedUser(context!!, event.userOid)
			}
		}
	}
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun onInventoryTagRemoved(event: RemoveInventoryTag) {
		if (EventBus.getDefault().removeStickyEvent(RemoveInventoryTag::class.java) != null) {
			if (AddInventoryActivity.projectInventory.itemTags.contains(event.tag)) {
				AddInventoryActivity.projectInventory.itemTags.remove(event.tag)
				// Same order as mention removal: the local list first, then the adapter, then the
				// presenter.
				requireView().findViewById<RecyclerView>(R.id.tags).adapter!!.notifyItemRemoved(event.pos)
				presenter.removeInventoryTag(context!!, event.tag)
			}
		}
	}
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun onCurrencySelected(event: CurrencySelectedEvent) {
		if (EventBus.getDefault().removeStickyEvent(CurrencySelectedEvent::class.java) != null) {
			// The new currency is prefixed to the current amount at once, so itemCost keeps its
			// "<currency> <amount>" form without waiting for another edit.
			currencySelect = event.selectedItem
			requireView().findViewById<AppCompatTextView>(R.id.currency).text = event.selectedItem
			AddInventoryActivity.projectInventory.itemCost = event.selectedItem + " " + requireView().findViewById<AppCompatEditText>(R.id.productCost).text.toString().replace("\\s".toRegex(), "")
		}
	}
}
