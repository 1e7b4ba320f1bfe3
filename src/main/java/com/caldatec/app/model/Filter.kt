/*
 * One filter category from the server, with English and Arabic names and its selectable values,
 * read by Gson from snake_case keys. It is Serializable so whole instances can be passed where
 * Java serialization is needed.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Filter(
    @SerializedName("_id")
    val _id: String,
    @SerializedName("filter_id")
    val filterId: String,
    @SerializedName("filter_name")
    val filterName: String,
    @SerializedName("filter_name_ar")
    val filterNameAr: String,
    @SerializedName("filter_values")
    val filterValues: List<FilterValue>
) : Serializable
