/*
 * Response envelope holding a success flag and the path string returned for the upload.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

data class UploadImagePojo(
    @SerializedName("success") val success: Boolean,
    @SerializedName("path") val path: String
)
