/*
 * Routes the app launch. onCreate reads isNewInstall from Prefs, treating a missing value as
 * false. It then either opens LanguageActivity in a new task for language selection or hands off
 * to LanguageController.changeContentsOfApp. The presenter has no logic, so the activity makes
 * this choice itself.
 */
package com.caldatec.app.ui.activities.splash

import android.content.Intent
import android.os.Bundle
import com.caldatec.app.helper.LanguageController
import com.caldatec.app.mvp.BaseMvpActivity
import com.caldatec.app.ui.activities.language.LanguageActivity
import com.caldatec.app.util.Prefs

class SplashActivity : BaseMvpActivity<SplashContract.View, SplashPresenter>(), SplashContract.View {

    override var presenter: SplashPresenter = SplashPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!Prefs.getBoolean("isNewInstall", false))
            showLanguageSelector()
        else
            navigateToParentActivity()
    }


    override fun navigateToParentActivity() {
        LanguageController.changeContentsOfApp(this)
    }

    override fun showLanguageSelector() {
        val intent = Intent(this, LanguageActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}
