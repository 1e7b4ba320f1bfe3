/*
 * Response envelope whose user_details key holds a list of UserModel, not a single user.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

data class UserIndividualResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("user_details") val user: List<UserModel>
)
