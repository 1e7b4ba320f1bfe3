/*
 * Gson fills these mutable fields from a project's JSON, with SerializedName mapping the
 * snake_case keys, and absent keys keep the empty defaults. Being Serializable, a project travels
 * whole together with its ProjectInventory items.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Project: Serializable {

    @SerializedName("_id")
    var id = ""

    @SerializedName("project_items")
    var projectItems = arrayListOf<ProjectInventory>()

    @SerializedName("project_type")
    var projectType = ""

    @SerializedName("project_id")
    var projectId = ""

    @SerializedName("project_name")
    var projectName = ""

    @SerializedName("project_name_ar")
    var projectNameAr = ""

    @SerializedName("project_description")
    var projectDescription = ""

    @SerializedName("project_description_ar")
    var projectDescriptionAr = ""

}
