/*
 * Lets Room store a list of UserModel.Location as one JSON array string via Gson and parse it
 * back. The TypeToken keeps the element type, so parsing yields Location objects rather than
 * generic maps.
 */
package com.caldatec.app.data.local.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.caldatec.app.model.UserModel

class LocationConverter {
    @TypeConverter
    fun fromLocationToJson(location: List<UserModel.Location>) : String {
        val gson = Gson()
        val type = object : TypeToken<List<UserModel.Location>>() {}.type
        return gson.toJson(location, type)
    }

    @TypeConverter
    fun jsonToLocation(json: String): List<UserModel.Location> {
        val gson = Gson()
        val type = object : TypeToken<List<UserModel.Location>>(){}.type
        return gson.fromJson(json, type)
    }
}
