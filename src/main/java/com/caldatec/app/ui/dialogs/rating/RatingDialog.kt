/*
 * Bottom sheet for rating a business with a written review, prefilled when an existing review is
 * passed in. getInstance packs position, business id and optional review into the arguments, and
 * onViewCreated reads them back, fills the fields and wires the listeners. Submit sends the
 * current rating and text through the presenter. showSuccess posts a sticky event with the
 * position and the returned business, then dismisses the sheet.
 */
package com.caldatec.app.ui.dialogs.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import com.caldatec.app.R
import com.caldatec.app.databinding.DialogRatingBinding
import com.caldatec.app.model.ReviewOpsEvent
import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpBottomsheetDialogFragment
import com.caldatec.app.util.LanguageConst
import org.greenrobot.eventbus.EventBus

class RatingDialog : BaseMvpBottomsheetDialogFragment<RatingContract.View, RatingPresenter>(),
    RatingContract.View, View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    override var presenter: RatingPresenter = RatingPresenter()
    /**
     * Never used here except to be echoed back in the success event.
     */
    private var pos: Int = 0
    /**
     * Stays 0 until the bar changes or a review prefills it; submit refuses 0.
     */
    private var ratingVal = 0F
    private var businessId = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: DialogRatingBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_rating, container, false)
        binding.lang=LanguageConst
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatImageView>(R.id.close).setOnClickListener(this)

        // Submit and rating listeners are only attached when arguments exist; getInstance always
        // sets them.
        if (arguments != null) {
            pos = arguments!!.getInt("pos")
            // Throws if the arguments carry no business id.
            businessId = arguments!!.getString("businessId")!!
            if (arguments!!.getSerializable("review") != null) {
                // The serialized value is cast to UserReview; the null check above guarantees the
                // !! below holds.
                arguments!!.getSerializable("review")
                    .let { serialized ->
                        val review: UserModel.UserReview? = serialized as UserModel.UserReview?
                        requireView().findViewById<RatingBar>(R.id.rating).rating =
                            review!!.rating
                        requireView().findViewById<AppCompatEditText>(R.id.reviewBody).setText(
                            review.comment
                        )
                        // Copied by hand because the change listener is attached only afterwards,
                        // so submitting without touching the stars resends the existing rating.
                        ratingVal = requireView().findViewById<RatingBar>(R.id.rating).rating
                    }
            }
            requireView().findViewById<AppCompatButton>(R.id.submit).setOnClickListener(this)
            requireView().findViewById<RatingBar>(R.id.rating).onRatingBarChangeListener =
                this
        }
    }

    companion object {
        fun getInstance(
            businessId: String,
            review: UserModel.UserReview?,
            pos : Int
        ): RatingDialog {
            val fragment = RatingDialog()
            val bundle = Bundle()
            bundle.putInt("pos",pos)
            bundle.putString("businessId", businessId)
            // A null review is stored as is, which makes the sheet open empty.
            bundle.putSerializable("review", review)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.close -> {
                dismiss()
            }
            R.id.submit -> {
                // For example, an untouched new review has ratingVal 0 and only shows the toast.
                if (ratingVal > 0) {
                    requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility =
                        View.VISIBLE
                    // The progress bar is shown here; the review text is sent as typed, even when
                    // empty.
                    presenter.rateBusiness(
                        context!!,
                        businessId,
                        ratingVal,
                        requireView().findViewById<AppCompatEditText>(R.id.reviewBody).text.toString()
                    )
                } else {
                    showToast(LanguageConst.RATE_THIS_BUSINESS)
                }

            }
        }
    }

    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // Any change counts, whether or not it came from the user.
        ratingVal = rating
    }

    override fun showSuccess(business: UserModel) {
        // Sticky, so a subscriber registering after the dismiss still gets the position and
        // business.
        EventBus.getDefault()
            .postSticky(ReviewOpsEvent(pos, business))
        dismiss()
    }
}
