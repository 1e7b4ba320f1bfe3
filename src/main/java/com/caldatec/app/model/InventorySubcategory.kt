/*
 * Holds one inventory subcategory read by Gson, with default and Arabic names, a type and a
 * creator, and links to its parent category by name.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable like InventoryCategory, and its keys follow the same snake_case naming.
 */
data class InventorySubcategory (
    @SerializedName("_id")
    val _id :String,

    @SerializedName("inventory_subcategory_id")
    val inventorySubcategoryId : String,

    @SerializedName("inventory_category_name")
    val inventoryCategoryName : String,

    @SerializedName("inventory_subcategory_name")
    val inventorySubcategoryName : String,

    @SerializedName("inventory_subcategory_name_ar")
    val inventorySubcategoryNameAr : String,

    @SerializedName("inventory_subcategory_type")
    val inventorySubcategoryType : String,

    @SerializedName("created_by")
    val createdBy : String

) : Serializable
