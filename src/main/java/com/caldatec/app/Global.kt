/*
 * Configures the Prefs helper once at application start with this context, private mode, a
 * preferences name and default-preferences flag.
 */
package com.caldatec.app

import android.app.Application
import android.content.Context
import com.caldatec.app.util.Prefs

class Global: Application() {
    override fun onCreate() {
        super.onCreate()
        Prefs.Builder()
            .setContext(this)
            .setMode(Context.MODE_PRIVATE)
            .setPrefsName("com.caldatec.app")
            .setUseDefaultSharedPreference(true)
            .build()
    }
}
