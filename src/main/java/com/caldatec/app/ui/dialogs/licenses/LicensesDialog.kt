/*
 * Shows a plain alert that lists the libraries the app uses, each with its license, under the
 * localized licenses title.
 */
package com.caldatec.app.ui.dialogs.licenses

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.caldatec.app.mvp.BaseMvpDialogFragment
import com.caldatec.app.util.LanguageConst

/**
 * Lists the open-source libraries the app is built with, each with its license.
 */
class LicensesDialog : BaseMvpDialogFragment<LicensesContract.View, LicensesPresenter>(), LicensesContract.View {

    override var presenter: LicensesPresenter = LicensesPresenter()

    /**
     * The rows are given a null listener, so they only display text.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(LanguageConst.LICENSES)
            .setItems(LIBRARIES, null)
            .create()
    }

    companion object {
        /**
         * Fixed English texts, unlike the title, which comes from LanguageConst.
         */
        private val LIBRARIES = arrayOf(
            "Kotlin - Apache License 2.0",
            "AndroidX AppCompat, Fragment, RecyclerView, Room, Data Binding - Apache License 2.0",
            "Material Components for Android - Apache License 2.0",
            "RxJava, RxAndroid, RxKotlin - Apache License 2.0",
            "Retrofit, OkHttp - Apache License 2.0",
            "Gson - Apache License 2.0",
            "EventBus - Apache License 2.0",
            "Glide - BSD, part MIT and Apache License 2.0"
        )
    }
}
