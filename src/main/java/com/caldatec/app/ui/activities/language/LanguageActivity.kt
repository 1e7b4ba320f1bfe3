/*
 * Lets the user pick English or Arabic, saving the choice as the selectedLang preference. The
 * chosen row gets a check icon and a primary-tinted background, and the other row is dimmed.
 * onCreate restores that highlight from the saved preference and shows the start button only when
 * a language is already stored. Pressing start hides the R.id.or text, shows a progress bar and
 * hands the activity to LanguageController.changeContentsOfApp. Back navigation finishes only this
 * activity on a new install and the whole task affinity otherwise.
 */
package com.caldatec.app.ui.activities.language

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.caldatec.app.R
import com.caldatec.app.helper.LanguageController
import com.caldatec.app.mvp.BaseMvpActivity
import com.caldatec.app.util.Prefs

/**
 * The activity is its own click listener, so one onClick handles both language rows and the start
 * button.
 */
class LanguageActivity : BaseMvpActivity<LanguageContract.View, LanguagePresenter>(),
    LanguageContract.View,
    View.OnClickListener {

    /**
     * Created up front so the presenter has a value before it is ever replaced.
     */
    override var presenter: LanguagePresenter = LanguagePresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_language)

        findViewById<RelativeLayout>(R.id.englishLang).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.arabicLang).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.start).setOnClickListener(this)

        // Restores the saved choice; with no stored value or any other string, the start button
        // stays hidden until a language is tapped.
        when (Prefs.getString("selectedLang")) {
            "arabic" -> {
                // The check icon goes in the right drawable slot, and the zeros leave the left,
                // top and bottom slots empty.
                findViewById<AppCompatTextView>(R.id.arabic).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_check,
                    0
                )
                findViewById<View>(R.id.arabicBg).setBackgroundColor(
                    ContextCompat.getColor(this, R.color.dim_colorPrimary)
                )
                findViewById<View>(R.id.englishBg).setBackgroundColor(
                    ContextCompat.getColor(this, R.color.dim_black_400)
                )
                findViewById<LinearLayout>(R.id.start).visibility = View.VISIBLE
            }
            "english" -> {
                findViewById<AppCompatTextView>(R.id.english).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_check,
                    0
                )
                findViewById<View>(R.id.englishBg).setBackgroundColor(
                    ContextCompat.getColor(this, R.color.dim_colorPrimary)
                )
                findViewById<View>(R.id.arabicBg).setBackgroundColor(
                    ContextCompat.getColor(this, R.color.dim_black_400)
                )
                findViewById<LinearLayout>(R.id.start).visibility = View.VISIBLE
            }
            else -> {
                findViewById<LinearLayout>(R.id.start).visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.englishLang -> {
                // The choice is stored as soon as a row is tapped, not when start is pressed.
                Prefs.putString("selectedLang", "english")
                findViewById<View>(R.id.englishBg).setBackgroundColor(
                    ContextCompat.getColor(this, R.color.dim_colorPrimary)
                )
                findViewById<View>(R.id.arabicBg).setBackgroundColor(
                    ContextCompat.getColor(this, R.color.dim_black_400)
                )
                findViewById<AppCompatTextView>(R.id.english).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_check,
                    0
                )
                // Clears all four drawables of the other row so only one check mark shows after
                // switching.
                findViewById<AppCompatTextView>(R.id.arabic).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                // Revealed here because onCreate hides it when no language was stored yet.
                findViewById<LinearLayout>(R.id.start).visibility = View.VISIBLE
            }
            R.id.arabicLang -> {
                Prefs.putString("selectedLang", "arabic")
                findViewById<View>(R.id.arabicBg).setBackgroundColor(
                    ContextCompat.getColor(this, R.color.dim_colorPrimary)
                )
                findViewById<View>(R.id.englishBg).setBackgroundColor(
                    ContextCompat.getColor(this, R.color.dim_black_400)
                )
                findViewById<AppCompatTextView>(R.id.arabic).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_check,
                    0
                )
                findViewById<AppCompatTextView>(R.id.english).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                findViewById<LinearLayout>(R.id.start).visibility = View.VISIBLE
            }
            R.id.start -> {
                // Swaps the R.id.or text for the progress bar while the language change runs.
                findViewById<AppCompatTextView>(R.id.or).visibility = View.GONE
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE

                // The actual switch of the app's contents is handed to LanguageController; this
                // activity only shows progress.
                LanguageController.changeContentsOfApp(this)
            }
            else -> {
            }
        }
    }

    /**
     * super.onBackPressed runs first, and the activity is then closed either alone or together
     * with its task affinity.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        // With no stored isNewInstall flag the default false applies, so finishAffinity also
        // closes the activities below this one in the task.
        if (Prefs.getBoolean("isNewInstall", false)) {
            finish()
        } else {
            finishAffinity()
        }
    }
}
