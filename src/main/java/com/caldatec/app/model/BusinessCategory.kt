/*
 * Business category record that Gson fills from JSON, with each field mapped to its key by
 * @SerializedName.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable lets an instance travel through Java serialization. Every field defaults to an
 * empty string, so any key missing from the JSON reads as "".
 */
class BusinessCategory : Serializable {

    @SerializedName("_id")
    val _id: String=""
    @SerializedName("business_category_id")
    val business_category_id: String = ""
    @SerializedName("business_category_name")
    val business_category_name: String = ""
    @SerializedName("business_category_name_ar")
    val business_category_name_ar: String = ""
    @SerializedName("business_category_type")
    val business_category_type: String = ""
    /**
     * The Kotlin name differs from the JSON key, and the annotation alone decides which key is
     * read.
     */
    @SerializedName("business_category_img")
    val businessCategoryImg: String = ""

}
