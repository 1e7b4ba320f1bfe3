/*
 * Business subcategory record that Gson fills from JSON, with every field mapped by
 * @SerializedName and defaulting to "".
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BusinessSubCategory : Serializable {
    /**
     * Unlike BusinessCategory, this class has no image field, and each property name matches its
     * JSON key.
     */
    @SerializedName("_id")
    val _id: String = ""
    @SerializedName("business_subcategory_id")
    val business_subcategory_id: String = ""
    @SerializedName("business_subcategory_name")
    val business_subcategory_name: String = ""
    @SerializedName("business_subcategory_name_ar")
    val business_subcategory_name_ar: String = ""
    @SerializedName("business_subcategory_type")
    val business_subcategory_type: String = ""

}
