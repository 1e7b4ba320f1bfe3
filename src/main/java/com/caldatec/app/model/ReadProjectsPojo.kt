/*
 * Response envelope in which the details key fills the list property named project.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

data class ReadProjectsPojo(
    @SerializedName("success") val success: Boolean,
    @SerializedName("details") val project: List<Project>
)
