package com.caldatec.app.model

import android.net.Uri
import java.io.File

/**
 * The cropped image, its file and which picture it is for.
 */
data class CropImageEvent(val imageUri: Uri, val imageFile: File, val imageType: String)
