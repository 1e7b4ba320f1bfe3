/*
 * Ties a presenter to the fragment's lifetime and gives every subclass the same message display.
 * The presenter gets this fragment as its view once the views exist and is detached in onDestroy.
 * Errors, toasts and the no-network text go through CustomToast, and snackbars go through
 * CustomSnackbar.
 */
package com.caldatec.app.mvp

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.caldatec.app.customView.CustomSnackbar
import com.caldatec.app.customView.CustomToast
import com.caldatec.app.util.LanguageConst

/**
 * All fragments using mvp architecture must extend this class.
 **/
abstract class BaseMvpFragment<V : BaseMvpView, T : BaseMvpPresenter<in V>> :
    Fragment(), BaseMvpView {

    protected abstract var presenter: T

    override fun showError(error: String?) {
        // Errors are shown the same way as toasts.
        CustomToast.getInstance().setCustomToast(context!!, error!!)
    }

    override fun showToast(message: String?) {
        // A null message, or a call made while the fragment has no context, throws here.
        CustomToast.getInstance().setCustomToast(context!!, message!!)
    }

    override fun showSnackbar(activity: Activity, message: String?) {
        CustomSnackbar.make(message!!, activity)
    }

    override fun showNoInternet() {
        CustomToast.getInstance().setCustomToast(context!!, LanguageConst.NO_NETWORK)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The unchecked cast needs the subclass to implement V itself.
        presenter.attachView(this as V)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs in onDestroy, not onDestroyView, so the presenter keeps its view while a
        // back-stacked fragment has no views.
        presenter.detachView()
    }
}
