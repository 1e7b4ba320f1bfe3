package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Response POJO for the Business Filtered based on Distance Filter
 * */
data class PublicBusinessDistanceFilterPojo(@SerializedName("success")
                                            val success: Boolean,
                                            @SerializedName("message")
                                            val message: String,
                                            @SerializedName("details")
                                            val details: List<DistanceFilteredUser>): Serializable {
}
