/*
 * Presenter for the parent screen that keeps its state only in Prefs. It saves the Firebase
 * instance token and counts calls toward the rating prompt.
 */
package com.caldatec.app.ui.activities.parent

import com.google.firebase.iid.FirebaseInstanceId
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.util.Constant
import com.caldatec.app.util.Prefs

class ParentPresenter : BaseMvpPresenterImpl<ParentContract.View>(), ParentContract.Presenter {
    override fun loadCurrentFcmToken() {
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                // A failed token request stores nothing and leaves any earlier user_fcm value in
                // place.
                return@addOnCompleteListener
            }
            Prefs.putString("user_fcm", task.result?.token.toString())
        }
    }

    // Returns true on every fifth call, resetting the counter, until the app is rated
    override fun checkForRateApp(): Boolean {
        when {
            Prefs.getBoolean(Constant.IS_RATED) -> return false
            // The counter runs from 0 to 4; while the rated flag is set, it is never read or
            // changed.
            Prefs.getInt("rateCount") == 4 -> {
                Prefs.putInt("rateCount", 0)
                return true
            }
            else -> Prefs.putInt("rateCount", Prefs.getInt("rateCount") + 1)
        }
        return false
    }
}
