package com.caldatec.app.data.local.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.caldatec.app.model.NotificationModel
import com.caldatec.app.model.SearchHistoryModel
import com.caldatec.app.model.UserLikes
import com.caldatec.app.model.UserModel

@Dao
interface CaldatecRoomDao {

    /** User Details */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUser(user: UserModel)

    /**
     * Room maps only the first row; sign-in replaces the one stored user.
     */
    @Query("SELECT * FROM userDetails")
    fun getUserDetails(): UserModel

    @Query("DELETE FROM userDetails")
    fun clearUserDetails()


    /** User likes */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserLike(userLike: UserLikes)

    @Query("SELECT * FROM userLikes")
    fun getUserLikes(): MutableList<UserLikes>

    @Query("DELETE FROM userLikes")
    fun clearLikes()

    /**
     * Deletes every row with this itemId, duplicates included; no match deletes nothing.
     */
    @Query("DELETE FROM userLikes WHERE itemId = :itemId")
    fun removeLike(itemId: String)


    /** User Deals In*/
    @Query("UPDATE userDetails SET dealsIn = :materials")
    fun updateDealsIn(materials: List<String>?)

    /**
     * Reads dealsIn of each userDetails row; the UPDATE above, having no WHERE, writes every row.
     */
    @Query("SELECT dealsIn FROM userDetails")
    fun getDealsIn(): MutableList<String>


    /** Notifications*/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNotification(notification: NotificationModel)

    /**
     * Oldest first; search history below orders the same way, and both screens reverse it.
     */
    @Query("SELECT * FROM notification ORDER BY createdAt")
    fun getSavedNotifications(): MutableList<NotificationModel>

    @Query("DELETE FROM notification")
    fun clearNotifications()


    /** Search History*/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSearches(searchHistory: SearchHistoryModel)

    @Query("SELECT * FROM searchHistory ORDER BY createdAt")
    fun getSearchHistory(): MutableList<SearchHistoryModel>

    @Query("DELETE FROM searchHistory")
    fun clearSearchHistory()

}
