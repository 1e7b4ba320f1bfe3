/*
 * Response envelope for a filter request: a success flag, a message, and the list of filters under
 * "details".
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

data class FilterPojo(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("details")
    val details: List<Filter>
)
