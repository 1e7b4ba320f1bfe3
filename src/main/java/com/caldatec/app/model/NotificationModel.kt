package com.caldatec.app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A received push, kept in Room so NotificationActivity can list it later. createdAt is the time
 * the model was made and orders the saved list.
 */
@Entity(tableName = "notification")
class NotificationModel {
    @PrimaryKey
    var createdAt: Long = System.currentTimeMillis()
    var title: String = ""
    var message: String = ""
    var target: String = ""
    var todo: String = ""
    var image: String = ""
    var thumbnail: String = ""
}
