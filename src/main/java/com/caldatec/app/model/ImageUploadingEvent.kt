/*
 * Result value holding a success flag, optional image URI strings and an optional image type.
 */
package com.caldatec.app.model

data class ImageUploadingEvent(
    val isSuccess :Boolean,
    val imageUri: ArrayList<String>?,
    val imageType: String?
    )
