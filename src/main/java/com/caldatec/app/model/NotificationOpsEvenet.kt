/*
 * Event holding one flag that reports whether a notification was deleted.
 */
package com.caldatec.app.model

data class NotificationOpsEvenet(val isDeleted:Boolean)
