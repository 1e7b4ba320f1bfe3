/*
 * Shows long-duration snackbars anchored to an activity's content view and gives them a shared
 * look. Both make and dynamicSnackbar build the snackbar, attach an action, and pass it to
 * configSnackbar before calling show, so the styling is always in place before it appears.
 * configSnackbar sets margins, a rounded background, elevation and text colours.
 */
package com.caldatec.app.customView

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.Snackbar
import com.caldatec.app.R
import com.caldatec.app.util.LanguageConst

object CustomSnackbar
{
    fun make(message:String, activity: Activity)
    {
        val container = activity.findViewById<View>(android.R.id.content)
        val snack: Snackbar = Snackbar.make(container, message, Snackbar.LENGTH_LONG)
        // The action only dismisses the snackbar, labelled with LanguageConst.OK.
        snack.setAction(LanguageConst.OK) {
            snack.dismiss()
        }
        configSnackbar(activity, snack)
        snack.show()
    }

    fun dynamicSnackbar(message: String, activity: Activity, actionTxt:String, callback: View.OnClickListener){
        val container = activity.findViewById<View>(android.R.id.content)
        val snack: Snackbar = Snackbar.make(container, message, Snackbar.LENGTH_LONG)
        // The caller's listener receives the snackbar's own view, not the clicked action view.
        snack.setAction(actionTxt){ callback.onClick(snack.view) }
        configSnackbar(activity, snack)
        snack.show()

    }

    fun configSnackbar(context: Context, snack: Snackbar) {
        addMargins(snack)
        setRoundBordersBg(context, snack)
        ViewCompat.setElevation(snack.view, 6f)
        // Both ids name TextViews inside the Material snackbar layout; the casts throw if either
        // lookup returns null.
        val textView = snack.view.findViewById(R.id.snackbar_text) as TextView
        val actionView = snack.view.findViewById(R.id.snackbar_action) as TextView
        textView.setTextColor(ContextCompat.getColor(context, R.color.white))
        // Adds 5 dp of extra line spacing, while the multiplier 1 leaves normal line height
        // unchanged.
        textView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f,
            context.resources.displayMetrics), 1f)
        actionView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
    }

    private fun addMargins(snack: Snackbar) {
        // Assumes the snackbar view's layout params support margins; the 12s are raw pixels, not
        // dp.
        val params = snack.view.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(12, 12, 12, 12)
        snack.view.layoutParams = params
    }

    private fun setRoundBordersBg(context: Context, snackbar: Snackbar) {
        snackbar.view.background = ContextCompat.getDrawable(context, R.drawable.bg_snackbar)
    }
}
