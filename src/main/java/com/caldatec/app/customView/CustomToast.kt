/*
 * Shows a short toast built from a custom inflated layout holding the message, then cancels it
 * after 1000 ms through a delayed handler callback. getInstance lazily creates one shared instance
 * under a lock.
 */
package com.caldatec.app.customView

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.caldatec.app.R

class CustomToast {
    fun setCustomToast(context: Context, message: String) {
        val inflater = LayoutInflater.from(context)
        val layout: View = inflater.inflate(R.layout.custom_toast, null)
        val text = layout.findViewById<View>(R.id.my_custom_toast) as TextView
        text.text = message
        val toast = Toast(context)
        toast.view = layout
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
        // Handler() binds to the calling thread's looper, so this must be called on a thread that
        // has one, such as the main thread.
        Handler().postDelayed(Runnable { toast.cancel() }, 1000)
    }

    companion object {
        private var sInstance: CustomToast? = null
        @Synchronized
        fun getInstance(): CustomToast {
            if (sInstance == null) sInstance = CustomToast()
            return sInstance as CustomToast
        }
    }
}
