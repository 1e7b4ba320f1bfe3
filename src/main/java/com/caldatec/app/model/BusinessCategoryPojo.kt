/*
 * Gson response wrapper that holds a success flag, a message and the business categories under
 * "details".
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

data class BusinessCategoryPojo (
        @SerializedName("success")
        val success:Boolean,
        @SerializedName("message")
        val message:String,
        @SerializedName("details")
    val details :List<BusinessCategory>
)
