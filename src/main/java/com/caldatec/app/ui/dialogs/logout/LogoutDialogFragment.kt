/*
 * Shows one confirmation dialog in either of two modes, logout or discard, chosen by the "type"
 * argument that getInstance stores. onViewCreated reads that argument to set the message and to
 * choose which action button is visible and listened to. onClick routes the cancel, logout and
 * discard taps. Confirming logout signs out of the stored social login provider, wipes preferences
 * and local Room data, then starts ParentActivity. The presenter carries no logic, so all of this
 * work happens in the fragment itself.
 */
package com.caldatec.app.ui.dialogs.logout

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.databinding.DialogFragmentLogoutBinding
import com.caldatec.app.firebase.FacebookAuth
import com.caldatec.app.firebase.FirebaseAnalyticsHelper
import com.caldatec.app.firebase.GoogleAuth
import com.caldatec.app.mvp.BaseMvpDialogFragment
import com.caldatec.app.ui.activities.parent.ParentActivity
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

class LogoutDialogFragment : BaseMvpDialogFragment<LogoutContract.View, LogoutPresenter>(), LogoutContract.View,
    View.OnClickListener {

    companion object{
        const val LOGOUT  = "logout"
        const val DISCARD = "discard"

        /**
         * Puts the mode in the arguments bundle under "type" so onViewCreated can read it back;
         * pass LOGOUT or DISCARD.
         */
        fun getInstance(type : String) : LogoutDialogFragment{
            val logoutFragmentFragment = LogoutDialogFragment()
            val data = Bundle()
            data.putString("type", type)
            logoutFragmentFragment.arguments = data
            return logoutFragmentFragment
        }
    }

    override var presenter: LogoutPresenter = LogoutPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding : DialogFragmentLogoutBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_logout, container, false)
        binding.lang = LanguageConst
        return  binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cancel is wired in both modes, and only the visible action button also gets this
        // listener.
        requireView().findViewById<AppCompatTextView>(R.id.cancel).setOnClickListener(this)

        // A missing bundle, or a type other than LOGOUT or DISCARD, matches no branch and leaves
        // the message and buttons as the layout defines them.
        arguments?.let {
            when(it.getString("type")){
                LOGOUT -> {
                    requireView().findViewById<AppCompatTextView>(R.id.dialogMsg).text = LanguageConst.LOGOUT_MSG
                    requireView().findViewById<AppCompatTextView>(R.id.discard).visibility = View.GONE
                    requireView().findViewById<AppCompatTextView>(R.id.logout).visibility = View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.logout).setOnClickListener(this)
                }
                DISCARD -> {
                    requireView().findViewById<AppCompatTextView>(R.id.dialogMsg).text = LanguageConst.DISCARD_MSG
                    requireView().findViewById<AppCompatTextView>(R.id.discard).visibility = View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.discard).setOnClickListener(this)
                    requireView().findViewById<AppCompatTextView>(R.id.logout).visibility = View.GONE
                }
            }
        }

    }

    override fun onClick(v: View?) {
        // All three buttons share this listener, so the view id picks the action.
        when(v!!.id){
            R.id.cancel -> {
                dismiss()
                FirebaseAnalyticsHelper.logEvent(context!!, "Logout_Cancel", "Logout_Cancel", "Settings")
            }
            R.id.logout -> {
                // Only the Facebook and Google login values call a provider logout; any other
                // stored method goes straight to clearing local state.
                when(Prefs.getString("loginMethod")){
                    "loginFacebook" -> FacebookAuth.logout()
                    "loginGoogle" -> GoogleAuth.logout(activity!!)
                }
                Constant.collectionList.clear()
                // Read the language and the push token before Prefs.clear() and write them back
                // afterwards, or they would be lost on logout.
                val lang = Prefs.getString("selectedLang")
                val fcm = Prefs.getString("user_fcm")
                Prefs.clear()
                Prefs.putString("selectedLang", lang)
                Prefs.putString("user_fcm", fcm)
                // These three flags are written as true after the wipe, so the next session reads
                // them as true rather than absent.
                Prefs.putBoolean("homeScreenHighlighted", true)
                Prefs.putBoolean("profileHighlighted", true)
                Prefs.putBoolean("isNewInstall", true)
                // Each line fetches the database through getAppDatabase and, through the DAO,
                // clears one store: search history, user details, likes and notifications.
                CaldatecRoomDb.getAppDatabase(context!!).caldatecRoomDao().clearSearchHistory()
                CaldatecRoomDb.getAppDatabase(context!!).caldatecRoomDao().clearUserDetails()
                CaldatecRoomDb.getAppDatabase(context!!).caldatecRoomDao().clearLikes()
                CaldatecRoomDb.getAppDatabase(context!!).caldatecRoomDao().clearNotifications()
                // ParentActivity is opened only after local data is cleared, and the analytics
                // event is logged after the launch request.
                activity!!.startActivity(Intent(activity!!, ParentActivity::class.java))
                FirebaseAnalyticsHelper.logEvent(context!!, "Logout_Confirm", "Logout_Confirm", "Settings")
            }
            R.id.discard -> {
                // Discard mode closes the host activity, not just the dialog.
                activity!!.finish()
            }
        }
    }
}
