/*
 * Lets Room keep a BusinessCategory column as Gson JSON text and read it back, using a TypeToken
 * of that type for both serializing and parsing.
 */
package com.caldatec.app.data.local.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.caldatec.app.model.BusinessCategory

class BusinessCategoryConverter {

    @TypeConverter
    fun fromBusinessCategoryToJson(businessCategory: BusinessCategory): String {
        // A new Gson is built on every call; nothing is shared between conversions.
        val gson = Gson()
        val type = object : TypeToken<BusinessCategory>() {}.type
        return gson.toJson(businessCategory, type)
    }

    @TypeConverter
    fun jsonToBusinessCategory(json: String): BusinessCategory {
        val gson = Gson()
        val type = object : TypeToken<BusinessCategory>() {}.type
        return gson.fromJson(json, type)
    }
}
