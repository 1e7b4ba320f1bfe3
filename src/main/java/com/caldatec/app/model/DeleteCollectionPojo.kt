/*
 * Only the success flag is read from this response, and Gson ignores any other keys.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

data class DeleteCollectionPojo(@SerializedName("success") val success: Boolean)
