/*
 * Lets Room store a list of UserModel.UserReview as one Gson JSON array string and read it back.
 * The TypeToken carries the element type, so parsing rebuilds UserReview objects.
 */
package com.caldatec.app.data.local.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.caldatec.app.model.UserModel

class UserReviewConverter {
    @TypeConverter
    fun fromUserReviewToJson(userReview: List<UserModel.UserReview>) : String {
        val gson = Gson()
        val type = object : TypeToken<List<UserModel.UserReview>>() {}.type
        return gson.toJson(userReview, type)
    }

    @TypeConverter
    fun jsonToUserReview(json: String): List<UserModel.UserReview> {
        val gson = Gson()
        val type = object : TypeToken<List<UserModel.UserReview>>(){}.type
        return gson.fromJson(json, type)
    }
}
