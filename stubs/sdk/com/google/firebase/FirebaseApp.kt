// Stand-in for Firebase's FirebaseApp (firebase-common): the default app gives the Firebase stand-ins
// the application context they keep their state in. On the phone Firebase's init provider sets it up
// when the process starts; here it is the process's Application, which Android (or the test host) made.
package com.google.firebase

import android.app.ActivityThread
import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseApp = FirebaseApp(ActivityThread.currentApplication()
            ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process."))
    }
}
