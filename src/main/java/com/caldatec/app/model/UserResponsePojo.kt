/*
 * Carries a success flag, a message, a list of users under user_details and a token string read
 * from user_token.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

data class UserResponsePojo(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("user_details") val user: List<UserModel>,
    @SerializedName("user_token") val userToken: String,
)
