/*
 * A project as read from JSON, with _id and project_id as two separate keys. Gson fills the fields
 * directly, so a missing key leaves one null despite its type.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

data class CreateProject(
    @SerializedName("_id") val _id: String,
    @SerializedName("project_id") val projectId: String,
    @SerializedName("project_name") val projectName: String,
    @SerializedName("project_description") val projectDesc: String
)
