/*
 * Reads saved notifications through the Room DAO and passes them to the view in the reverse of the
 * DAO's order. When the result is null or empty it reports none instead, and with no view attached
 * neither callback runs.
 */
package com.caldatec.app.ui.activities.notification

import android.content.Context
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.mvp.BaseMvpPresenterImpl

class NotificationPresenter : BaseMvpPresenterImpl<NotificationContract.View>(), NotificationContract.Presenter {

    override fun loadSavedNotifications(context: Context) {
        val appDb = CaldatecRoomDb.getAppDatabase(context)
        val tempNotifications = appDb.caldatecRoomDao().getSavedNotifications()
        if (tempNotifications != null && !tempNotifications.isEmpty()) {
            // reversed() returns a new list, so the view gets the last stored notification first,
            // while the DAO result itself is left as it was.
            mView?.showSavedNotifications(tempNotifications.reversed())
        } else {
            mView?.noItemFound()
        }
    }

}
