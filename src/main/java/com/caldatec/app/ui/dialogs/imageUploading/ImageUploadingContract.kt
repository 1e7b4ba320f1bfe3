/*
 * Declares the upload dialog's view, which can show a quote, and a presenter that uploads files of
 * a given type using a passed progress bar and text view.
 */
package com.caldatec.app.ui.dialogs.imageUploading

import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView
import java.io.File

object ImageUploadingContract {
    interface View: BaseMvpView{
        fun showRepeatedQuotes()
    }
    interface Presenter: BaseMvpPresenter<View> {
        fun uploadUserDpOnServer(
            context: FragmentActivity,
            imageFiles: List<File>,
            imageType: String,
            progressBar: ProgressBar,
            uploadingTxt: TextView
        )
    }
}
