package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Response POJO for the Business Filtered based on other filters
 */
data class PublicBusinessOtherFilterPojo(@SerializedName("success")
                          val success: Boolean,
                               @SerializedName("message")
                          val message: String,
                               @SerializedName("details")
                          val user: List<UserModel>
): Serializable
