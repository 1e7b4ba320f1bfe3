package com.caldatec.app.data.local.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.caldatec.app.model.NotificationModel
import com.caldatec.app.model.SearchHistoryModel
import com.caldatec.app.model.UserLikes
import com.caldatec.app.model.UserModel

@Dao
interface CaldatecRoomDao {

    /** User Details */
    @Insert
    fun insertUser(user: UserModel)

    /**
     * Room maps only the first row, here the lowest id.
     */
    @Query("SELECT * FROM users_table ORDER BY id ASC")
    fun getUserDetails(): UserModel

    @Query("DELETE FROM users_table")
    fun clearUserDetails()


    /** User likes */
    @Insert
    fun insertUserLike(userLike: UserLikes)

    @Query("SELECT * FROM userlikes_table ORDER BY id ASC")
    fun getUserLikes(): MutableList<UserLikes>

    @Query("DELETE FROM userlikes_table")
    fun clearLikes()

    /**
     * Deletes every row with this itemId, duplicates included; no match deletes nothing.
     */
    @Query("DELETE FROM userlikes_table WHERE itemId = :itemId")
    fun removeLike(itemId: String)


    /** User Deals In*/
    @Query("UPDATE users_table SET dealsIn = :materials")
    fun updateDealsIn(materials: MutableList<String>)

    /**
     * Reads dealsIn of each users_table row; the UPDATE above, having no WHERE, writes every row.
     */
    @Query("SELECT dealsIn FROM users_table")
    fun getDealsIn(): MutableList<String>


    /** Notifications*/
    @Insert
    fun insertNotification(notification: NotificationModel)

    /**
     * Highest id first; search history below orders the same way.
     */
    @Query("SELECT * FROM notification_table ORDER BY id DESC")
    fun getSavedNotifications(): MutableList<NotificationModel>

    @Query("DELETE FROM notification_table")
    fun clearNotifications()


    /** Search History*/
    @Insert
    fun insertSearches(searchHistory: SearchHistoryModel)

    @Query("SELECT * FROM search_table ORDER BY id DESC")
    fun getSearchHistory(): MutableList<SearchHistoryModel>

    @Query("DELETE FROM search_table")
    fun clearSearchHistory()

}
