/*
 * Shows a dialog that lists a week's hours, either business hours or leisure hours, as chosen by
 * the "type" argument that getInstance sets. When the view is created, the type decides which
 * stored hours string is read from the Room user details and which adapter shows it. Only after
 * that are the same-for-all checkbox and the add button wired up. The add button writes a fresh
 * HourModel JSON string into UpdateProfileActivity.userDetails, posts a sticky HoursSelectedEvent
 * and dismisses the dialog. The checkbox sets a flag kept on the adapter class and redraws the
 * list.
 */
package com.caldatec.app.ui.dialogs.editTiming

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.databinding.DialogBusinessHoursBinding
import com.caldatec.app.model.HourModel
import com.caldatec.app.model.HoursSelectedEvent
import com.caldatec.app.mvp.BaseMvpDialogFragment
import com.caldatec.app.ui.activities.updateProfile.UpdateProfileActivity
import com.caldatec.app.util.Config
import com.caldatec.app.util.LanguageConst

import org.greenrobot.eventbus.EventBus

class BusinessHoursDialog : BaseMvpDialogFragment<BusinessHoursContract.View, BusinessHoursPresenter>(), BusinessHoursContract.View, View.OnClickListener {

    /**
     * Holds the "type" argument; both the view setup and the click handling compare it against
     * BUSINESS_HOUR and LEISURE_HOUR.
     */
    private var dialogtype = ""
    override var presenter = BusinessHoursPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment

        val binding = DataBindingUtil.inflate<DialogBusinessHoursBinding>(inflater, R.layout.dialog_business_hours, container, false)
        // Hands LanguageConst to the layout binding as its lang variable, so layout expressions
        // can read its texts.
        binding.lang = LanguageConst
        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /* Initialize Views */
        arguments?.let {
            // A missing "type" turns into the text "null" through toString, which matches neither
            // case, so the list stays empty and only the close button responds.
            dialogtype = it.getString("type").toString()
            when (dialogtype) {
                BUSINESS_HOUR ->{
                    showBusinessHourList()
                    requireView().findViewById<AppCompatTextView>(R.id.dialogType).text= LanguageConst.BUSINESS_HOUR
                }
                LEISURE_HOUR ->{
                    showLeisureHourList()
                    requireView().findViewById<AppCompatTextView>(R.id.dialogType).text= LanguageConst.LEISURE_HOURS
                }
            }
        }

        requireView().findViewById<AppCompatImageView>(R.id.close).setOnClickListener(this)

    }

    override fun showBusinessHourList() {
        requireView().findViewById<RecyclerView>(R.id.weekHours).layoutManager = LinearLayoutManager(context!!)
        // Reads the stored user's businessHours string from Room and converts it with
        // HourModel().getHours into the adapter's rows; both context!! and the activity cast
        // require the fragment to be attached.
        requireView().findViewById<RecyclerView>(R.id.weekHours).adapter = BusinessHourAdapter(HourModel().getHours(CaldatecRoomDb.getAppDatabase(context!!).caldatecRoomDao().getUserDetails().businessHours),activity as Activity)
        requireView().findViewById<AppCompatCheckBox>(R.id.sameForAll).setOnClickListener(this)
        requireView().findViewById<FloatingActionButton>(R.id.addBusinessHour).setOnClickListener(this)
    }

    override fun showLeisureHourList() {
        requireView().findViewById<RecyclerView>(R.id.weekHours).layoutManager = LinearLayoutManager(context!!)
        // Mirrors the business list but reads leisureHours and uses LeisureHourAdapter.
        requireView().findViewById<RecyclerView>(R.id.weekHours).adapter = LeisureHourAdapter(HourModel().getHours(CaldatecRoomDb.getAppDatabase(context!!).caldatecRoomDao().getUserDetails().leisureHours),activity as Activity)
        requireView().findViewById<AppCompatCheckBox>(R.id.sameForAll).setOnClickListener(this)
        requireView().findViewById<FloatingActionButton>(R.id.addBusinessHour).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.addBusinessHour -> {
                when (dialogtype) {
                    BUSINESS_HOUR -> {
                        // The flag lives on the adapter class rather than on one adapter instance,
                        // so it is reset here; otherwise it would carry over into the next time
                        // the dialog opens.
                        BusinessHourAdapter.isSameForAll = false
                        // The saved value comes from HourModel().getJsonString(), not from the
                        // adapter.
                        UpdateProfileActivity.userDetails.businessHours = HourModel().getJsonString()
                        // A sticky post keeps the event for subscribers that register later; true
                        // marks business hours and false marks leisure hours.
                        EventBus.getDefault().postSticky(HoursSelectedEvent(true))

                    }
                    LEISURE_HOUR -> {
                        LeisureHourAdapter.isSameForAll = false
                        UpdateProfileActivity.userDetails.leisureHours = HourModel().getJsonString()
                        EventBus.getDefault().postSticky(HoursSelectedEvent(false))
                    }
                }
                // Dismisses by the tag "businessHourDialogFragment", so the dialog must have been
                // shown under that tag for this call to close it.
                Config.dismissDialogFragment(activity!!, "businessHourDialogFragment")
            }

            R.id.sameForAll -> {
                // Unchecking the box does nothing here: the flag stays set and the list is not
                // redrawn.
                if (requireView().findViewById<AppCompatCheckBox>(R.id.sameForAll).isChecked) {
                    when (dialogtype) {
                        BUSINESS_HOUR -> {
                            BusinessHourAdapter.isSameForAll = true
                        }
                        LEISURE_HOUR -> {
                            LeisureHourAdapter.isSameForAll = true
                        }
                    }
                    requireView().findViewById<AppCompatCheckBox>(R.id.sameForAll).isChecked= true
                    // Rebinds every row so the adapter applies the new flag.
                    requireView().findViewById<RecyclerView>(R.id.weekHours).adapter!!.notifyDataSetChanged()
                }

            }
            R.id.close -> {
                dismiss()
            }

        }


    }

    /**
     * An instance method, so it needs an existing dialog. It returns a new dialog whose "type"
     * argument must be BUSINESS_HOUR or LEISURE_HOUR for the list to be filled.
     */
    fun getInstance(type: String): BusinessHoursDialog {
        val businessHoursDialog = BusinessHoursDialog()
        val args = Bundle()
        args.putString("type", type)
        businessHoursDialog.arguments = args
        return businessHoursDialog
    }

    companion object {
        /**
         * These texts serve both as the "type" argument value and as the keys matched in
         * onViewCreated and onClick.
         */
        const val BUSINESS_HOUR = "Business Hours"
        const val LEISURE_HOUR = "Leisure Hours"
    }

}
