/*
 * Gson response for a password change, holding success, message and the user list from
 * "user_details". userToken is a var that defaults to an empty string.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

data class ChangePasswordResponse(
        @SerializedName("success")
        val success:Boolean,

        @SerializedName("message")
        val message:String,

        @SerializedName("user_details")
        val user: List<UserModel>,
    @SerializedName("user_token")
    var userToken:String=""
)
