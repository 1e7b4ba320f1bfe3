/*
 * Reports an uploaded image's URL string, or a failed upload.
 */
package com.caldatec.app.callback

interface UploadImageCallback {

    fun onImageUploaded(imageUrl: String)
    fun onUploadingFailed()
}
