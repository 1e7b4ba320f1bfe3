/*
 * Gives MVP bottom-sheet dialogs a common base: the subclass's presenter is attached once the
 * fragment's view exists and detached in onDestroy. Toasts use the fragment's context through
 * context!!, so showToast and showNoInternet throw unless the fragment is attached to a host.
 */
package com.caldatec.app.mvp

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caldatec.app.customView.CustomSnackbar
import com.caldatec.app.customView.CustomToast
import com.caldatec.app.util.LanguageConst

/**
 * All Bottomsheet dialogs using mvp architecture must extend this class.
 **/
abstract class BaseMvpBottomsheetDialogFragment<V : BaseMvpView, T : BaseMvpPresenter<in V>> :
    BottomSheetDialogFragment(), BaseMvpView {

    protected abstract var presenter: T

    override fun showError(error: String?) {
    }

    override fun showToast(message: String?) {
        CustomToast.getInstance().setCustomToast(context!!, message!!)
    }

    override fun showSnackbar(activity: Activity, message: String?) {
        CustomSnackbar.make(message!!, activity)
    }

    override fun showNoInternet() {
        CustomToast.getInstance().setCustomToast (context!!, LanguageConst.NO_NETWORK)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching only after the view exists lets presenter callbacks reach views; the unchecked
        // cast needs the subclass to implement V.
        presenter.attachView(this as V)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }
}
