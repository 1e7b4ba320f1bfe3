/*
 * Wraps a success flag, a message and a single user, which arrives under the JSON key details.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

data class UserRatingResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("details") val user: UserModel,
)
