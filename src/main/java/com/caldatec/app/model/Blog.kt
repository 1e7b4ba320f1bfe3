/*
 * A blog post read from JSON by Gson, with title and body each also held in an _ar field. It is
 * Serializable, so it can travel in an Intent or Bundle.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Blog(
    @SerializedName("blog_id") val blogId: String,
    @SerializedName("blog_img") val blogImg: String,
    @SerializedName("blog_title") val blogTitle: String,
    @SerializedName("blog_title_ar") val blogTitleAr: String,
    @SerializedName("blog_body") val blogBody: String,
    @SerializedName("blog_body_ar") val blogBodyAr: String,
    @SerializedName("created_at") val createdAt: String
) : Serializable
