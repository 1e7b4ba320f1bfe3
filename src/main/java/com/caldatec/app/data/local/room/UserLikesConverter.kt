/*
 * Lets Room store a nullable list of strings as Gson JSON text and parse it back. A null list is
 * written as the text null, which parses back to null.
 */
package com.caldatec.app.data.local.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class UserLikesConverter {
    @TypeConverter
    fun fromLocationToJson(likes: List<String>?) : String {
        val gson = Gson()
        val type = object : TypeToken<List<String>>() {}.type
        return gson.toJson(likes, type)
    }

    @TypeConverter
    fun jsonToLocation(json: String): List<String>? {
        val gson = Gson()
        val type = object : TypeToken<List<String>>(){}.type
        return gson.fromJson(json, type)
    }
}
