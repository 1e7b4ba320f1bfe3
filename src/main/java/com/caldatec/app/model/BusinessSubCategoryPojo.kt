/*
 * Gson response wrapper that holds a success flag, a message and the subcategory list read from
 * the "details" key.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

data class BusinessSubCategoryPojo (
        @SerializedName("success")
        val success:Boolean,
        @SerializedName("message")
        val message:String,
        @SerializedName("details")
        val details :List<BusinessSubCategory>
)
