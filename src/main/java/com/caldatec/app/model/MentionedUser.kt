package com.caldatec.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A user mentioned on an item or in a comment.
 */
class MentionedUser : Serializable {
    @SerializedName("_id") var _id: String = ""
    @SerializedName("username") var username: String = ""
}
