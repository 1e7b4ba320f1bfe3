package com.caldatec.app.ui.dialogs.rateapp

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.util.Config

class RateAppPresenter : BaseMvpPresenterImpl<RateAppContract.View>(), RateAppContract.Presenter {

    /**
     * Opens the app's page in the store app, or on the web when no store app is installed.
     */
    override fun openPlaystore(activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
            Config.openUrl(activity, "https://play.google.com/store/apps/details?id=" + activity.packageName)
        }
    }
}
