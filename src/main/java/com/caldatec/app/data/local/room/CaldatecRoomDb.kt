/*
 * Declares the Room database over the four entity tables and keeps one lazily built instance for
 * the whole process. Callers reach the tables through the DAO that caldatecRoomDao returns.
 */
package com.caldatec.app.data.local.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.caldatec.app.model.NotificationModel
import com.caldatec.app.model.SearchHistoryModel
import com.caldatec.app.model.UserLikes
import com.caldatec.app.model.UserModel

/**
 * One database for the app. Callers query it on the main thread, so main-thread queries are
 * allowed.
 */
@Database(entities = [UserModel::class, UserLikes::class, NotificationModel::class, SearchHistoryModel::class],
    version = 1, exportSchema = false)
@TypeConverters(LocationConverter::class, UserReviewConverter::class, UserLikesConverter::class,
    BusinessCategoryConverter::class, BusinessSubcategoryConverter::class)
abstract class CaldatecRoomDb : RoomDatabase() {

    abstract fun caldatecRoomDao(): CaldatecRoomDao

    companion object {
        private var instance: CaldatecRoomDb? = null

        @Synchronized
        fun getAppDatabase(context: Context?): CaldatecRoomDb {
            if (instance == null)
                instance = Room.databaseBuilder(context!!.applicationContext, CaldatecRoomDb::class.java, "caldatec_db")
                    .allowMainThreadQueries()
                    .build()
            return instance!!
        }
    }
}
