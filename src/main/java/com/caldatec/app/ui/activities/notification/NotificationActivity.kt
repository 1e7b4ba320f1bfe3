/*
 * Shows the saved notifications and lets the user clear them. On creation the activity attaches
 * itself to its presenter, which reads the local Room database and calls back either
 * showSavedNotifications or noItemFound. The clear menu item opens a delete dialog only when the
 * database still holds notifications. A sticky NotificationOpsEvenet on EventBus with its deleted
 * flag set swaps the list for the empty placeholder. Events reach the activity only while it is
 * registered, between onStart and onStop.
 */
package com.caldatec.app.ui.activities.notification

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.helper.ToolbarHelper
import com.caldatec.app.model.NotificationModel
import com.caldatec.app.model.NotificationOpsEvenet
import com.caldatec.app.mvp.BaseMvpActivity
import com.caldatec.app.ui.dialogs.deleteDialog.DeleteDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationActivity : BaseMvpActivity<NotificationContract.View, NotificationPresenter>(), NotificationContract.View {

    override var presenter: NotificationPresenter = NotificationPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view must be attached before loadSavedNotifications runs, because the presenter
        // reports through mView and skips the callback when it is null.
        if (!presenter.isViewAttached) presenter.attachView(this)
        setContentView(R.layout.activity_notification)

        // Opening this screen sets the isNotifAvailable preference to false.
        Prefs.putBoolean("isNotifAvailable", false)

        ToolbarHelper.setToolbar(this, LanguageConst.NOTIFICATIONS, true)

        // This runs after setContentView because both view callbacks look up views in this layout.
        presenter.loadSavedNotifications(this)

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_clear, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val menuItem: MenuItem = menu!!.findItem(R.id.menu_clear)
        // The title comes from LanguageConst each time the menu is prepared, replacing whatever
        // the menu resource set.
        menuItem.title = LanguageConst.CLEAR_NOTIFICATION
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item!!.itemId) {
            R.id.menu_clear -> {
                val appDb = CaldatecRoomDb.getAppDatabase(this)
                // The database is queried again at tap time, so the choice between dialog and
                // snackbar follows what is stored, not what the list shows.
                val tempNotifications = appDb.caldatecRoomDao().getSavedNotifications()
                if (!tempNotifications.isEmpty()) {
                    Config.showDialogFragment(this, DeleteDialog().getInstance(0, "deleteNotification", "", ""), "deleteDialogFragment")
                } else {
                    showSnackbar(this, LanguageConst.NO_NOTIF_FOUND)
                }
                // Both branches return true, so the clear item counts as handled either way.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showSavedNotifications(notifications: List<NotificationModel>) {
        findViewById<View>(R.id.noItem).visibility = View.GONE
        findViewById<RecyclerView>(R.id.notificationList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.notificationList).adapter = NotificationAdapter(notifications, this)
    }

    override fun noItemFound() {
        findViewById<View>(R.id.noItem).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.noItemMsg).text = LanguageConst.NO_NOTIF_YET
        findViewById<AppCompatImageView>(R.id.noItemImage).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_notification_light))
    }

    /**
     * Being sticky, an event posted while the activity was stopped is delivered at registration in
     * onStart. MAIN delivery is needed because the handler changes views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onNotificationUpdated(event: NotificationOpsEvenet) {
        val stickyEvent = EventBus.getDefault().removeStickyEvent(NotificationOpsEvenet::class.java)
        // Consume the sticky event so it is handled only once
        if (stickyEvent != null && event.isDeleted) {
            // The empty list replaces the adapter so the old rows disappear, and then the
            // placeholder is shown.
            showSavedNotifications(emptyList())
            noItemFound()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with the unregister in onStop, so events are handled only while
        // the activity is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

}
