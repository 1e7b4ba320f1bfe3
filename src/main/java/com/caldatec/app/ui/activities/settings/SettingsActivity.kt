/*
 * Builds the settings screen. onCreate inflates the layout through data binding, with
 * LanguageConst bound as the label source, and sends each row's clicks to the single onClick. It
 * then calls showOptionsForAuth to show the rows that depend on the stored login state. onClick
 * picks an action by view id: it opens another activity, shows a dialog fragment or opens a page,
 * and logs analytics events for some choices. onResume reads a shared flag in Constant, so the
 * password-changed snackbar shows once. The presenter holds no settings logic, so the activity
 * does this work itself.
 */
package com.caldatec.app.ui.activities.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.databinding.ActivitySettingsBinding
import com.caldatec.app.firebase.FirebaseAnalyticsHelper
import com.caldatec.app.helper.ToolbarHelper
import com.caldatec.app.mvp.BaseMvpActivity
import com.caldatec.app.ui.activities.emailAuth.EmailAuthActivity
import com.caldatec.app.ui.activities.language.LanguageActivity
import com.caldatec.app.ui.dialogs.deleteBusiness.DeleteBusinessDialog
import com.caldatec.app.ui.dialogs.licenses.LicensesDialog
import com.caldatec.app.ui.dialogs.logout.LogoutDialogFragment
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs
import kotlinx.android.synthetic.main.activity_settings.*

class SettingsActivity : BaseMvpActivity<SettingsContract.View, SettingsPresenter>(), SettingsContract.View, View.OnClickListener {

    override var presenter: SettingsPresenter = SettingsPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding lang to LanguageConst lets the layout read its labels from that object. The
        // synthetic view references used below need this setContentView to have run first.
        val binding: ActivitySettingsBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        binding.lang = LanguageConst
        ToolbarHelper.setToolbar(this, LanguageConst.SETTINGS, true)
        // changePswd and deleteAccount are not wired here, because showOptionsForAuth attaches
        // their listeners only when it shows those rows.
        logout.setOnClickListener(this)
        language.setOnClickListener(this)
        privacy_sett.setOnClickListener(this)
        terms_sett.setOnClickListener(this)
        data.setOnClickListener(this)
        licenses.setOnClickListener(this)
        showOptionsForAuth()
    }


    // The when has no else branch, so a click on a view whose id is not listed does nothing.
    override fun onClick(v: View?) {
        when (v!!.id) {

            R.id.language -> {
                startActivity(Intent(this, LanguageActivity::class.java))
                //log event
                FirebaseAnalyticsHelper.logEvent(this, "Change_Language", "Change_Language", "Settings")
            }
            R.id.terms_sett -> {
                Config.openUrl(this, "https://www.app-site.example/termsofuse")
            }
            R.id.privacy_sett -> {
                Config.openUrl(this, "https://www.app-site.example/privacy")
            }
            R.id.data -> {
                Config.openUrl(this, "https://www.app-site.example/datadeletion")
            }
            R.id.licenses -> {
                LicensesDialog().show(supportFragmentManager, "")
            }
            // The analytics event is logged when the dialog is shown, not when the user confirms
            // logout.
            R.id.logout -> {
                Config.showDialogFragment(this, LogoutDialogFragment.getInstance("logout"), "logoutDialogFragment")
                //log event
                FirebaseAnalyticsHelper.logEvent(this, "Logout", "Logout", "Settings")
            }
            R.id.changePswd -> {
                startActivity(Intent(this, EmailAuthActivity::class.java).apply {
                    putExtra(Constant.IS_CHANGE_PSWD, true)
                })
            }
            R.id.deleteAccount -> {
                Config.showDialogFragment(this, DeleteBusinessDialog(), "deleteAccountDialogFragment")
                //log event
                FirebaseAnalyticsHelper.logEvent(this, "Switch_To_General_Account", "Switch_To_General_Account", "Settings")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the snackbar is shown, so later resumes, such as coming back
        // from another screen, do not repeat the message.
        if (Constant.isPasswordChanged) {
            Constant.isPasswordChanged = false
            showSnackbar(this, LanguageConst.PASSWORD_CHANGED)
        }
    }

    // Does nothing unless Prefs holds isLoggedIn as true. In that case deleteAccount and
    // changePswd keep whatever visibility the layout gives them.
    override fun showOptionsForAuth() {
        if (Prefs.getBoolean("isLoggedIn")) {
            try {
                // The Room lookup runs on the calling thread. Any exception it throws is printed
                // and swallowed, which leaves deleteAccount as it was, and the password-row check
                // below still runs.
                val userType = CaldatecRoomDb.getAppDatabase(this).caldatecRoomDao().getUserDetails().userType
                // Only a userType of exactly "Business" shows the delete row. Any other value
                // hides it, including the same word in a different case.
                if (userType == "Business") {
                    deleteAccount.setOnClickListener(this)
                    deleteAccount.visibility = View.VISIBLE
                } else {
                    deleteAccount.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Only the loginEmail method gets the change-password row. For any other method the
            // listener is also removed, so the hidden row has no click handler.
            if (Prefs.getString("loginMethod") == "loginEmail") {
                changePswd.visibility = View.VISIBLE
                changePswd.setOnClickListener(this)
            } else {
                changePswd.visibility = View.GONE
                changePswd.setOnClickListener(null)
            }
        }
    }

}
