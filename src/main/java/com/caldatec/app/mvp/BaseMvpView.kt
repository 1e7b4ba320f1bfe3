package com.caldatec.app.mvp

import android.app.Activity
import android.content.Context

/**
 * Every template in the MVP architecture must implement this interface.
 */
interface BaseMvpView {
    /**
     * Gets context so that resources can be extracted
     */
  fun getContext(): Context?

    /**
     * Shows error view with message.
     *
     * @param error error message.
     *
     */
    fun showError(error: String?)

    /**
     * Shows a toast with a message(Text).
     *
     * @param message Text message to appear in toast.
     *
     */
    fun showToast(message: String?)

    /**
     * Shows a snackbar with a string and context
     *
     * @param message Text message to appear in snackbar.
     *
     * @param activity context of activity
     *
     */
    fun showSnackbar(activity: Activity,message: String?)

    /**
     * Shows no-internet error view.
     */
    fun showNoInternet()
}
