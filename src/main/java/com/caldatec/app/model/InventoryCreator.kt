/*
 * Holds a user's profile details and business names in English and Arabic, which Gson fills from
 * snake_case JSON keys.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * With a no-argument constructor, Gson runs these initializers, so any absent key keeps its
 * default.
 */
class InventoryCreator : Serializable {
    @SerializedName("_id")
    var _id = ""

    @SerializedName("user_fcm")
    var userFcm = ""

    @SerializedName("user_name")
    var userName = ""

    @SerializedName("user_dp")
    var userDp : String = ""

    @SerializedName("user_type")
    var userType : String = ""

    @SerializedName("logo")
    var logo : String = ""

    @SerializedName("business_name_english")
    var businessNameEnglish : String = ""

    @SerializedName("business_name_arabic")
    var businessNameArabic : String = ""
}
