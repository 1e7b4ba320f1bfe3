/*
 * Hosts the email sign-in and password-change screens. On creation it inflates a layout holding a
 * fragment frame and places one of two fragments in it, chosen by a boolean intent extra. The
 * password-change branch passes the user oid and a "bypassLogin" extra on to that fragment. Back
 * navigation, from the toolbar or the system back action, closes the whole activity.
 */
package com.caldatec.app.ui.activities.emailAuth

import android.os.Bundle
import android.view.MenuItem

import com.caldatec.app.R
import com.caldatec.app.helper.ToolbarHelper
import com.caldatec.app.mvp.BaseMvpActivity
import com.caldatec.app.ui.activities.emailAuth.fragment.changePassword.ChangePswdFragment
import com.caldatec.app.ui.activities.emailAuth.fragment.signin.SigninFragment
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant

class EmailAuthActivity : BaseMvpActivity<EmailAuthContract.View, EmailAuthPresenter>(), EmailAuthContract.View {

    override var presenter = EmailAuthPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth_email)
        ToolbarHelper.setToolbar(this, "", false)

        // When the extra is missing it reads as false, so the sign-in fragment is the default.
        if (intent.getBooleanExtra(Constant.IS_CHANGE_PSWD, false)) {
            // The oid extra may be null, in which case the fragment falls back to the stored user.
            // A missing "bypassLogin" reads as false, so the fragment always gets a non-null flag
            // from here.
            Config.setFragment(
                this@EmailAuthActivity,
                R.id.emailAuthFrame,
                ChangePswdFragment.getInstance(intent.getStringExtra(Constant.USER_OID), intent.getBooleanExtra("bypassLogin", false)),
                "changePswdFragment",
                null, null
            )
        } else {
            Config.setFragment(
                this@EmailAuthActivity,
                R.id.emailAuthFrame,
                SigninFragment(),
                "siginFragment",
                null, null
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            // The home arrow goes through the same back handling, so it also finishes the
            // activity.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Finishing outright skips the default back handling, so back never returns to an earlier
     * fragment inside this screen.
     */
    override fun onBackPressed() {
        finish()
    }
}
