/*
 * Response envelope holding a success flag and a list of InventoryCategory under details.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

data class ReadInventoryCategory(
    @SerializedName("success") val success: Boolean,
    @SerializedName("details") val details: List<InventoryCategory>
)
