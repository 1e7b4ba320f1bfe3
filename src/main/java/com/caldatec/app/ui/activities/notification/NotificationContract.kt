/*
 * Defines the two sides of the notification screen: the presenter loads saved notifications using
 * a Context, and the view receives either a list or the empty signal.
 */
package com.caldatec.app.ui.activities.notification

import android.content.Context
import com.caldatec.app.model.NotificationModel
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object NotificationContract {

    interface Presenter: BaseMvpPresenter<View> {
        fun loadSavedNotifications(context: Context)
    }

    interface View : BaseMvpView {
        fun showSavedNotifications(notifications : List<NotificationModel>)
        fun noItemFound()
    }

}
