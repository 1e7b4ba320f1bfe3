/*
 * Gives MVP activities a common base: the subclass supplies the presenter, which is attached to
 * this activity in onCreate and detached in onDestroy, so it holds the view only between those
 * calls. Toasts, snackbars and the no-network message go through CustomToast and CustomSnackbar,
 * with this activity as context.
 */
package com.caldatec.app.mvp

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import com.caldatec.app.customView.CustomSnackbar
import com.caldatec.app.customView.CustomToast
import com.caldatec.app.util.LanguageConst

/**
 * All activities using mvp architecture must extend this class.
 **/
abstract class BaseMvpActivity<V : BaseMvpView, T : BaseMvpPresenter<in V>> :
    AppCompatActivity(), BaseMvpView {

    override fun getContext(): Context? = this

    protected abstract var presenter: T

    override fun showError(error: String?) {
        TODO("not implemented")
    }

    override fun showToast(message: String?) {
        CustomToast.getInstance().setCustomToast(this, message!!)
    }

    override fun showSnackbar(activity: Activity, message: String?) {
        CustomSnackbar.make(message!!, activity)
    }

    override fun showNoInternet() {
        CustomToast.getInstance().setCustomToast(this, LanguageConst.NO_NETWORK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is unchecked, so the subclass must implement V itself, and presenter must
        // already be set when onCreate runs.
        presenter.attachView (this as V)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }
}
