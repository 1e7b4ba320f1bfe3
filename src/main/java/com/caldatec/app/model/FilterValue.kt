/*
 * One selectable filter option with English and Arabic labels. It is Serializable so that a Filter
 * holding a list of these can itself be serialized.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FilterValue(
    @SerializedName("_id")
    val _id: String,
    @SerializedName("value_en")
    val valueEn: String,
    @SerializedName("value_ar")
    val valueAr: String
) : Serializable
