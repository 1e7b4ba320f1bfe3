/*
 * Shows a rate-the-app dialog. A low star rating closes it with a sticky event; a high rating
 * swaps in a store prompt. The prompt's buttons record the outcome in preferences, and the store
 * link is opened through the presenter. Every exit pops the activity's back stack.
 */
package com.caldatec.app.ui.dialogs.rateapp

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import com.caldatec.app.R
import com.caldatec.app.databinding.DialogRateAppBinding
import com.caldatec.app.model.AppRateEvent
import com.caldatec.app.mvp.BaseMvpDialogFragment
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs
import org.greenrobot.eventbus.EventBus

class RateAppDialog : BaseMvpDialogFragment<RateAppContract.View, RateAppPresenter>(),
    RateAppContract.View, View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    override var presenter: RateAppPresenter = RateAppPresenter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: DialogRateAppBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_rate_app, container, false)
        // The layout expressions read their texts from LanguageConst, so it is bound before the
        // root is returned.
        binding.lang=LanguageConst
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached here because requireView only succeeds once onCreateView has
        // returned a view.
        requireView().findViewById<AppCompatImageView>(R.id.close).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.playstore).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.not_now).setOnClickListener(this)
        requireView().findViewById<RatingBar>(R.id.rating).onRatingBarChangeListener = this
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.close -> {
                // Close and "not now" both reset the counter to 0 without setting "isRated".
                Prefs.putInt("rateCount", 0)
                requireActivity().supportFragmentManager.popBackStack()
            }
            R.id.not_now -> {
                Prefs.putInt("rateCount", 0)
                requireActivity().supportFragmentManager.popBackStack()
            }
            R.id.playstore -> {
                // The flag is stored before the store is opened and the dialog is popped.
                Prefs.putBoolean("isRated", true)
                presenter.openPlaystore(requireActivity())
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }

    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // Low ratings are reported through an event instead of opening the store
        if(rating < 4){
            // Posted sticky, so a subscriber that registers after the dialog closes still receives
            // it. For example, 3.5 stars lands here, while 4.0 goes to the store prompt.
            EventBus
                .getDefault()
                .postSticky(AppRateEvent(true))
            requireActivity().supportFragmentManager.popBackStack()
        }else{
            // The layout swap runs 200 ms after the change, through a Handler bound to the current
            // thread's looper.
            Handler().postDelayed({
                requireView().findViewById<LinearLayout>(R.id.psLayout).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.rateLayout).visibility = View.GONE
            }, 200)
        }

    }
}
