package com.caldatec.app.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * Gives a file path for an image uri: a file uri's own path, the MediaStore DATA column of a
 * content uri, or else a copy of the content in the cache directory.
 */
object ImageFilePath {

    fun getPath(context: Context, uri: Uri): String {
        if (uri.scheme == null || uri.scheme == "file") return uri.path!!
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (index >= 0 && cursor.moveToFirst() && cursor.getString(index) != null) return cursor.getString(index)
        }
        val file = File(context.cacheDir, "image_${System.currentTimeMillis()}")
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file.absolutePath
    }
}
