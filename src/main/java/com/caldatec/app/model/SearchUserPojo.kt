/*
 * Response envelope holding a success flag and the matching MentionedUser entries under details.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

data class SearchUserPojo(
    @SerializedName("success") val success: Boolean,
    @SerializedName("details") val details: List<MentionedUser>
)
