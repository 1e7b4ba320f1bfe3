// Stand-in for the Facebook SDK's LoginButton: a button (usable in layouts) whose click starts a
// Facebook login, through LoginManager, from its fragment or else its activity.
package com.facebook.login.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.facebook.login.LoginManager

class LoginButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    var fragment: Fragment? = null
    private var readPermissions: List<String> = emptyList()

    init {
        if (text.isNullOrEmpty()) text = "Continue with Facebook"
        setOnClickListener {
            val host = fragment
            if (host != null) LoginManager.getInstance().logInWithReadPermissions(host, readPermissions)
            else LoginManager.getInstance().logInWithReadPermissions(activity(), readPermissions)
        }
    }

    fun setReadPermissions(permissions: List<String>) {
        readPermissions = permissions
    }

    private fun activity(): Activity {
        var context = context
        while (context !is Activity) context = (context as ContextWrapper).baseContext
        return context
    }
}
