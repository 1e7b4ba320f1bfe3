package com.caldatec.app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A search word and the tab it was searched in; createdAt orders the history.
 */
@Entity(tableName = "searchHistory")
class SearchHistoryModel(var searchWord: String, var type: String) {
    @PrimaryKey
    var createdAt: Long = System.currentTimeMillis()
}
