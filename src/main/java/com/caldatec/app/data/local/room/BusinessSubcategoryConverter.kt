/*
 * Lets Room keep a BusinessSubCategory column as Gson JSON text, serializing and parsing through a
 * TypeToken of that type. Each call builds its own Gson instance.
 */
package com.caldatec.app.data.local.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.caldatec.app.model.BusinessSubCategory

class BusinessSubcategoryConverter {
    @TypeConverter
    fun fromBusinessCategoryToJson(businessSubCategory: BusinessSubCategory): String {
        val gson = Gson()
        val type = object : TypeToken<BusinessSubCategory>() {}.type
        return gson.toJson(businessSubCategory, type)
    }

    @TypeConverter
    fun jsonToBusinessCategory(json: String): BusinessSubCategory {
        val gson = Gson()
        val type = object : TypeToken<BusinessSubCategory>() {}.type
        return gson.fromJson(json, type)
    }
}
