/*
 * List response with a success flag, a message and entries that keep only country_name. Any other
 * key of an entry is ignored by Gson.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

data class ReadCountryResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("details") val details: List<Country>
) {
    data class Country(@SerializedName("country_name") val countryName: String)
}
