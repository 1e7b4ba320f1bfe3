/*
 * Maps four snake_case JSON keys to properties through Gson; unlike InventoryCategory, it is not
 * Serializable.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

data class InventoryCreated(
    @SerializedName("_id")
    val id : String,

    @SerializedName("item_id")
    val itemId : String,

    @SerializedName("item_name")
    val itemName : String,

    @SerializedName("item_type")
    val itemType : String
)
