/*
 * Holds one collection read from JSON, with each property bound to its snake_case key by Gson's
 * SerializedName; implementing Serializable allows Java serialization.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only collectionItems is declared nullable, so callers must handle a null item list.
 */
data class Collection(@SerializedName("_id")
                          val _id: String,
                          @SerializedName("collection_id")
                      val collectionId: String,
                      @SerializedName("collection_name")
                      val collectionName: String,
                      @SerializedName("collection_description")
                      val collectionDesc: String,
                      @SerializedName("collection_type")
                      val collectionType: String,
                      @SerializedName("collection_items")
                      val collectionItems: List<ProjectInventory>?) : Serializable
