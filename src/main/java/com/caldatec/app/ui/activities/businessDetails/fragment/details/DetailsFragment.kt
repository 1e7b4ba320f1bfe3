/*
 * Shows one business's details screen: its description, category, address, today's business and
 * leisure hours, social links, a rate button and its list of reviews. A UserModel and a list
 * position arrive through fragment arguments. The fragment reads them once its view exists and
 * fills the screen from them in showDetails. Clicks on the timing rows, social links and rate
 * button all go through one onClick. While the fragment is started it listens on EventBus for a
 * sticky ReviewOpsEvent, then refreshes the reviews and passes the updated business to its host
 * activity and to other subscribers.
 */
package com.caldatec.app.ui.activities.businessDetails.fragment.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.caldatec.app.R
import com.caldatec.app.customView.CustomSnackbar
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.databinding.FragmentBusinessDetailsBinding
import com.caldatec.app.model.BusinessUpdateEvent
import com.caldatec.app.model.HourModel
import com.caldatec.app.model.ReviewOpsEvent
import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpFragment
import com.caldatec.app.ui.activities.businessDetails.BusinessDetailsActivity
import com.caldatec.app.ui.activities.updateProfile.UpdateProfileActivity
import com.caldatec.app.ui.dialogs.rating.RatingDialog
import com.caldatec.app.ui.dialogs.timing.TimingDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

import java.text.SimpleDateFormat
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as both the MVP view for DetailsPresenter and the single click listener for every view it
 * registers in showDetails.
 */
class DetailsFragment : BaseMvpFragment<DetailsContract.View, DetailsPresenter>(),
        DetailsContract.View, View.OnClickListener {

    /**
     * Set only in onViewCreated from the arguments, and read by every later method, including
     * onClick and showReviews.
     */
    private lateinit var businessDetails: UserModel
    /**
     * Position of this business in the caller's list; it is sent back unchanged inside
     * BusinessUpdateEvent so the receiver knows which item to update.
     */
    private var itemPos = 0
    override var presenter: DetailsPresenter = DetailsPresenter()

    companion object {
        // Put under the keys "itemPos" and "businessDetails", which onViewCreated reads back; a
        // fragment built without this factory has no arguments and never fills its details.
        fun getInstance(businessDetails: UserModel, itemPos: Int): DetailsFragment {
            val fragment = DetailsFragment()
            val bundle = Bundle()
            bundle.putInt("itemPos", itemPos)
            bundle.putSerializable("businessDetails", businessDetails)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ):
            View? {
        // Inflate the layout for this fragment
        val binding = DataBindingUtil.inflate<FragmentBusinessDetailsBinding>(
                inflater, R.layout.fragment_business_details, container, false
        )
        // Gives the layout's data-binding expressions access to LanguageConst for its labels.
        binding.lang = LanguageConst
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs here rather than in onCreateView because showDetails looks up every view through
        // requireView(), which throws until the view has been returned.
        arguments?.let {
            itemPos = it.getInt("itemPos")
            businessDetails = it.getSerializable("businessDetails") as UserModel
            showDetails()
        }
    }

    /**
     * Each optional row is made visible and filled only when its source value is non-empty;
     * otherwise the row keeps whatever visibility the layout declares.
     */
    override fun showDetails() {

        when {
            // Any stored language other than "arabic" gets the English description, category name
            // and address; "arabic" gets the fields ending in Arabic or _ar.
            Prefs.getString("selectedLang") != "arabic" -> {
                if (businessDetails.businessDescriptionEnglish.isNotEmpty()) {
                    requireView().findViewById<AppCompatTextView>(R.id.businessDescription).visibility =
                            View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.businessDescription).text =
                            businessDetails.businessDescriptionEnglish

                }

                if (businessDetails.businessCategory.business_category_name.isNotEmpty()) {
                    requireView().findViewById<AppCompatTextView>(R.id.businessCategory).visibility =
                            View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.businessCategory).text =
                            businessDetails.businessCategory.business_category_name

                }

                if (businessDetails.address.isNotEmpty()) {
                    requireView().findViewById<AppCompatTextView>(R.id.businessAddress).visibility =
                            View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.businessAddress).text =
                            businessDetails.address.trim()

                }
            }
            else -> {
                if (businessDetails.businessDescriptionArabic.isNotEmpty()) {
                    requireView().findViewById<AppCompatTextView>(R.id.businessDescription).visibility =
                            View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.businessDescription).text =
                            businessDetails.businessDescriptionArabic

                }

                if (businessDetails.businessCategory.business_category_name_ar.isNotEmpty()) {
                    requireView().findViewById<AppCompatTextView>(R.id.businessCategory).visibility =
                            View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.businessCategory).text =
                            businessDetails.businessCategory.business_category_name_ar

                }

                if (businessDetails.addressAr.isNotEmpty()) {
                    requireView().findViewById<AppCompatTextView>(R.id.businessAddress).visibility =
                            View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.businessAddress).text =
                            businessDetails.addressAr.trim()

                }
            }
        }

        // Today's weekday is formatted with pattern "EE" in the English locale, for example "Mon",
        // and HourModel.timeFromDay looks up that day's hours in the business hours list.
        if (businessDetails.businessHours.isNotEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.timing).visibility = View.VISIBLE
            val hourModel = HourModel()
            val timing = hourModel.timeFromDay(
                    SimpleDateFormat(
                            "EE",
                            Locale.ENGLISH
                    ).format(System.currentTimeMillis()),
                    businessDetails.businessHours
            )
            // A null or empty result for today shows "Holiday" and adds no click listener, so the
            // full timetable dialog cannot be opened from that row.
            if (!timing.isNullOrEmpty()) {
                // Repeats the same timeFromDay lookup instead of reusing timing, so the text comes
                // from a second call with a freshly formatted day.
                requireView().findViewById<AppCompatTextView>(R.id.timing).text =
                        HourModel().timeFromDay(
                                SimpleDateFormat(
                                        "EE",
                                        Locale.ENGLISH
                                ).format(System.currentTimeMillis()),
                                businessDetails.businessHours
                        )

                requireView().findViewById<AppCompatTextView>(R.id.timing).setOnClickListener(this)
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.timing).text = "Holiday"
            }
        }

        // Works the same way as the business hours block above, using leisureHours and the
        // leisureHours row.
        if (businessDetails.leisureHours.isNotEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.leisureHours).visibility =
                    View.VISIBLE

            val hourModel = HourModel()
            val timing =
                    hourModel.timeFromDay(
                            SimpleDateFormat(
                                    "EE",
                                    Locale.ENGLISH
                            ).format(System.currentTimeMillis()),
                            businessDetails.leisureHours
                    )
            if (!timing.isNullOrEmpty()) {
                requireView().findViewById<AppCompatTextView>(R.id.leisureHours).text =
                        HourModel().timeFromDay(
                                SimpleDateFormat(
                                        "EE",
                                        Locale.ENGLISH
                                ).format(System.currentTimeMillis()),
                                businessDetails.leisureHours
                        )

                requireView().findViewById<AppCompatTextView>(R.id.leisureHours)
                        .setOnClickListener(this)
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.leisureHours).text = "Holiday"
            }
        }

        // Each social link is trimmed before the check, so a link made only of spaces keeps its
        // button hidden and unclickable.
        if (businessDetails.fbLink.trim().isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.facebook).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.facebook).setOnClickListener(this)
        }
        if (businessDetails.instagramLink.trim().isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.instagram).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.instagram).setOnClickListener(this)
        }
        if (businessDetails.youtubeLink.trim().isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.youtube).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.youtube).setOnClickListener(this)
        }
        if (businessDetails.twitterLink.trim().isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.twitter).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.twitter).setOnClickListener(this)
        }
        // Logged-out users never get the rate button, and further down they also get no review
        // list.
        if (!Prefs.getBoolean("isLoggedIn")) {
            requireView().findViewById<AppCompatTextView>(R.id.rate).visibility = View.GONE
        } else {
            // Sets the flag when any review's commentBy matches the _id of the user stored in the
            // Room database; the database is queried again for each review checked.
            var didUserRateThis = false
            businessDetails.userReviews.forEach {
                if (it.commentBy == CaldatecRoomDb.getAppDatabase(
                                requireContext()
                        ).caldatecRoomDao().getUserDetails()._id
                ) {
                    didUserRateThis = true
                    // This label only ends the current lambda call, so the remaining reviews are
                    // still visited; the flag can only go from false to true, so the result is the
                    // same.
                    return@forEach
                }
            }

            // The button is also hidden when the business's own _id equals the stored user's _id,
            // so a user cannot rate their own business.
            if (didUserRateThis || businessDetails._id == CaldatecRoomDb.getAppDatabase(
                            requireContext()
                    ).caldatecRoomDao().getUserDetails()._id
            ) {
                requireView().findViewById<AppCompatTextView>(R.id.rate).visibility = View.GONE
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.rate).visibility =
                        View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.rate).setOnClickListener(this)

            }
        }

        if (Prefs.getBoolean("isLoggedIn")) {
            showReviews(businessDetails.userReviews)
        }
    }

    /**
     * Called from showDetails and again from onRatingEvent, and each call installs a new layout
     * manager and adapter in place of the old ones.
     */
    override fun showReviews(userReviews: List<UserModel.UserReview>) {
        // The title only ever gets switched on here and is never hidden again, so it stays visible
        // once any review has been shown.
        if (userReviews.isNotEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.reviewTitle).visibility =
                    View.VISIBLE
        }
        requireView().findViewById<RecyclerView>(R.id.reviews).layoutManager =
                LinearLayoutManager(
                        context
                )
        // The reviews are handed to the adapter in reversed list order, together with the
        // business's userId.
        requireView().findViewById<RecyclerView>(R.id.reviews).adapter = ReviewAdapter(
                requireActivity(),
                userReviews.reversed(),
                businessDetails.userId
        )
    }

    /**
     * Only views given this listener in showDetails can reach here, so every id below belongs to a
     * row that was made visible.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            // Opens the full business-hours timetable, with LanguageConst.BUSINESS_HOUR passed to
            // the dialog alongside the list.
            R.id.timing -> {
                TimingDialog.getInstance(businessDetails.businessHours, LanguageConst.BUSINESS_HOUR)
                        .show(childFragmentManager, "")
            }
            R.id.leisureHours -> {
                TimingDialog.getInstance(businessDetails.leisureHours, LanguageConst.LEISURE_HOURS)
                        .show(childFragmentManager, "")
            }
            // Config builds the Intent for each social link, and the activity starts it.
            R.id.facebook -> {
                requireActivity().startActivity(
                        Config.openFacebook(
                                requireActivity(),
                                businessDetails.fbLink
                        )
                )
            }
            R.id.instagram -> {
                requireActivity().startActivity(
                        Config.openInstagram(
                                requireContext(),
                                businessDetails.instagramLink
                        )
                )
            }
            R.id.twitter -> {
                requireActivity().startActivity(
                        Config.openTwitter(
                                requireActivity(),
                                businessDetails.twitterLink
                        )
                )
            }
            R.id.youtube -> {
                requireActivity().startActivity(Config.openYoutube(businessDetails.youtubeLink))
            }
            // Rating needs a non-empty username on the stored user; otherwise a snackbar offers a
            // shortcut to UpdateProfileActivity.
            R.id.rate -> {
                // check if username is available.
                if (CaldatecRoomDb.getAppDatabase(activity).caldatecRoomDao()
                                .getUserDetails().username.isNotEmpty()
                ) {
                    RatingDialog.getInstance(businessDetails.userId, null, 0).show(childFragmentManager, "")
                } else {
                    CustomSnackbar.dynamicSnackbar(
                            LanguageConst.COMPLETE_YOUR_PROFILE,
                            requireActivity(),
                            LanguageConst.EDIT_PROFILE,
                            // set click listener to get callback on click.
                            View.OnClickListener {
                                // go to the edit profile screen.
                                requireActivity().startActivity(
                                        Intent(
                                                activity,
                                                UpdateProfileActivity::class.java
                                        )
                                )
                            })
                }
            }
        }
    }

    /**
     * Registering in onStart and unregistering in onStop limits delivery to while the fragment is
     * started; a sticky event posted while stopped arrives on the next registration.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /*
  ------------------------------------------------------------------------------------------------
  Event Listener
  ------------------------------------------------------------------------------------------------
  */

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRatingEvent(event: ReviewOpsEvent) {
        // removeStickyEvent returns the event it removed, or null if it was already gone, so only
        // the first delivery of each posted event takes effect and a repeat sticky delivery is
        // ignored.
        if (EventBus.getDefault().removeStickyEvent(ReviewOpsEvent::class.java) != null) {
            // The user has now rated, so the button is hidden, the same state showDetails would
            // set for someone who already reviewed.
            requireView().findViewById<AppCompatTextView>(R.id.rate).visibility = View.GONE
            showSnackbar(requireActivity(), LanguageConst.RATED)

            // Redraws the list from the updated business carried by the event, not from the stale
            // businessDetails field.
            showReviews(event.business.userReviews)
            // send the info to be updated.
            EventBus.getDefault().postSticky(BusinessUpdateEvent(itemPos, event.business))
            (requireActivity() as BusinessDetailsActivity).updateRating(event.business)
        }
    }
}
