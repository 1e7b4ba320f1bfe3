/*
 * Gson response wrapper for reading collections, carrying a success flag, the server's message and
 * the returned Collection list.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ReadCollectionPojo(@SerializedName("success")
            val success: Boolean,
                              @SerializedName("message")
            val message: String,
                              @SerializedName("details")
            val details: List<Collection>): Serializable {
}
