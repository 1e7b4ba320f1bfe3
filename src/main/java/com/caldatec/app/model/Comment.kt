/*
 * Holds one comment read from JSON: its text, author, mention, and the author's picture and public
 * name, each bound to its JSON key by Gson's SerializedName; every field is declared as a non-null
 * String.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Comment(@SerializedName("_id")
                       val _id: String,@SerializedName("comment")
val comment: String,@SerializedName("comment_by")
val commentBy: String,@SerializedName("mention")
val mention: String,
                   @SerializedName("user_dp")
                   val userDp: String,
                   @SerializedName("user_public_name")
                   val userPublicName: String
                   ):Serializable
