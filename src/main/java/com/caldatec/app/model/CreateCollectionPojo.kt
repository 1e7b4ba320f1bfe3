/*
 * Models a JSON reply that carries a success flag, a message and a Collection under the details
 * key.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializing this class also serializes details, which works because Collection implements
 * Serializable too.
 */
data class CreateCollectionPojo(@SerializedName("success")
                                val success: Boolean,
                                @SerializedName("message")
                                val message: String,
                                @SerializedName("details")
                                val details: Collection):Serializable
