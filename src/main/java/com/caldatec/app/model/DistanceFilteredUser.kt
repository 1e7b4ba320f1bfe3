/*
 * Wraps one user model, which Gson reads from the JSON key "businessData".
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

data class DistanceFilteredUser(
    @SerializedName("businessData")
    val user: UserModel
)
