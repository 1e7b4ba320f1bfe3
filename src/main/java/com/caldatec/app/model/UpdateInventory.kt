/*
 * Response envelope holding a success flag and the updated Inventory under details.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

data class UpdateInventory(
    @SerializedName("success") val success: Boolean,
    @SerializedName("details") val details: Inventory
)
