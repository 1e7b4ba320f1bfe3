/*
 * List response in which each entry keeps only item_name. Gson skips every other key of an entry.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

data class MaterialsListResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("details") val details: List<Material>
) {
    data class Material(@SerializedName("item_name") val itemName: String)
}
