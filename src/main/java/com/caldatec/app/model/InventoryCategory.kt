/*
 * Holds one inventory category as Gson reads it from JSON, with each snake_case key mapped to a
 * property and an Arabic name kept beside the default name.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is a non-null String, but Gson can still leave one null when its key is absent.
 */
data class InventoryCategory (
    @SerializedName("_id")
    val _id : String,

    @SerializedName("inventory_category_id")
    val inventoryCategoryId : String,

    @SerializedName("inventory_category_name")
    val inventoryCategoryName : String,

    @SerializedName("inventory_category_name_ar")
    val inventoryCategoryNameAr : String,

    @SerializedName("inventory_category_type")
    val inventoryCategoryType : String,

    @SerializedName("created_by")
    val createdBy : String
) :Serializable
