/*
 * Reports a saved image's Uri and files, or a failure.
 */
package com.caldatec.app.callback

import android.net.Uri
import java.io.File

interface SaveImageCallback {

    fun onImageSave(image: Uri?, imageFile: List<File>)

    fun onFailure()
}
