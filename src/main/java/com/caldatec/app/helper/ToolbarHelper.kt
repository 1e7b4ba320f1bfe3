/*
 * Sets up the activity's toolbar (id toolbar) as its support action bar in several visual styles.
 * Each function finds the view and installs it with setSupportActionBar. It then applies the title
 * text, colour and the montserrat text appearance, and sets the layout direction from the stored
 * selectedLang preference. The variants differ in colours and background, and in whether the up
 * arrow is enabled and wired to finish the activity. The activity's layout must already be
 * inflated and contain a Toolbar with that id, or the cast throws.
 */
package com.caldatec.app.helper

import android.graphics.PorterDuff
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.caldatec.app.R
import com.caldatec.app.util.Prefs

object ToolbarHelper {
    fun setToolbar(context: AppCompatActivity, title :String, isNavigate :Boolean){
        // The unchecked cast throws if the view is missing or is not a Toolbar.
        // setSupportActionBar must run before getSupportActionBar can return the action bar backed
        // by this toolbar.
        val toolbar: Toolbar = context.findViewById<View>(R.id.toolbar) as Toolbar
        context.setSupportActionBar(toolbar)
        context.getSupportActionBar()?.let {
            it.setDisplayShowTitleEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(title)
        }
        toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.grey_500))
        toolbar.setTitleTextAppearance(context, R.style.montserratTextAppearance)

        // Only the exact value arabic gives right-to-left. Any other value, including an unset
        // preference, gives left-to-right.
        if(Prefs.getString("selectedLang") == "arabic"){
            toolbar.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }else{
            toolbar.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        // When isNavigate is false the up arrow is still enabled above, but this function attaches
        // no click handling to it.
        if(isNavigate) {
            toolbar.setNavigationOnClickListener { context.finish() }
        }
    }

    /**
     * Unlike the other variants, this one leaves the up-arrow and title display flags unchanged.
     * It sets the title through activity.title, which the installed action bar displays.
     */
    fun setToolbarInFragment(activity: AppCompatActivity, titleString: String){
        val toolbar: Toolbar = activity.findViewById<View>(R.id.toolbar) as Toolbar
        activity.setSupportActionBar(toolbar)
        toolbar.setTitleTextColor(activity.resources.getColor(R.color.grey_500))
        activity.title = titleString
        toolbar.setTitleTextAppearance(activity, R.style.montserratTextAppearance)

        if(Prefs.getString("selectedLang") == "arabic"){
            toolbar.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }else{
            toolbar.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    fun setDynamicToolbar(context: AppCompatActivity, title :String, isDark :Boolean, isNavigate: Boolean){
        val toolbar: Toolbar = context.findViewById<View>(R.id.toolbar) as Toolbar
        context.setSupportActionBar(toolbar)
        context.getSupportActionBar()?.let {
            it.setDisplayShowTitleEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(title)
        }
        // isDark picks grey text and a grey icon on white. Otherwise it uses white text and a
        // white icon on the grad_toolbar drawable. The navigation icon must already exist here,
        // because the !! throws on null.
        if(isDark){
            toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.grey_500))
            toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            toolbar.navigationIcon!!.setColorFilter(ContextCompat.getColor(context, R.color.grey_500), PorterDuff.Mode.SRC_ATOP);
        }else{
            toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.white))
            toolbar.setBackgroundResource(R.drawable.grad_toolbar)
            toolbar.navigationIcon!!.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_ATOP)
        }
        toolbar.setTitleTextAppearance(context, R.style.montserratTextAppearance)
        if(Prefs.getString("selectedLang") == "arabic"){
            toolbar.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }else{
            toolbar.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        if(isNavigate) {
            toolbar.setNavigationOnClickListener { context.finish() }
        }
    }


    fun setTransparentToolbar(context: AppCompatActivity, title :String, isNavigate: Boolean){
        val toolbar: Toolbar = context.findViewById<View>(R.id.toolbar) as Toolbar
        context.setSupportActionBar(toolbar)
        context.getSupportActionBar()?.let {
            it.setDisplayShowTitleEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(title)
        }
        // No background is set here, so whatever the layout gives the toolbar shows through. The
        // title and navigation icon are tinted white.
        toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.white))
        toolbar.navigationIcon!!.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_ATOP)

        toolbar.setTitleTextAppearance(context, R.style.montserratTextAppearance)
        if(Prefs.getString("selectedLang") == "arabic"){
            toolbar.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }else{
            toolbar.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        if(isNavigate) {
            toolbar.setNavigationOnClickListener { context.finish() }
        }
    }


}
