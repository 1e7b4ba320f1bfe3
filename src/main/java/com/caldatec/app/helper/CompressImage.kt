/*
 * Writes bitmaps as PNG files into an ImageCompressor folder under the app's cache directory and
 * reports the results through a SaveImageCallback. saveCroppedImage stores one in-memory bitmap
 * and hands back a FileProvider URI together with the file. compressImage resolves each URI string
 * to a path, decodes a downsampled copy, turns it upright from its EXIF orientation and saves it.
 * The private helpers run in that order: a bounds-only decode picks a sample size, then the EXIF
 * lookup, the degree mapping and the matrix rotation.
 */
package com.caldatec.app.helper

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log

import androidx.core.content.FileProvider

import com.caldatec.app.callback.SaveImageCallback
import com.caldatec.app.util.ImageFilePath

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object CompressImage {
    fun saveCroppedImage(
        callback: SaveImageCallback,
        activity: Activity,
        bitmap: Bitmap,
    ) {

        // The external cache is preferred, and the internal cache is used when it is unavailable,
        // so the output lands in app-specific cache storage.
        val path = (activity.externalCacheDir ?: activity.cacheDir).absolutePath + "/ImageCompressor"
        val folder = File(path)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        // The file name is the current time in milliseconds, so a save creates a new file rather
        // than overwriting a fixed name.
        val file = File(folder, "${System.currentTimeMillis()}.png")

        try {
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 10, fos)
            fos.flush()
            fos.close()
            // Scanning runs asynchronously and its completion only logs, so the callback below
            // does not wait for it.
            MediaScannerConnection.scanFile(
                activity, arrayOf(file.absolutePath), null
            ) { pathS, uri ->
                Log.i("ExternalStorage", "Scanned $pathS:")
            }
            // The authority string must match a FileProvider declared for the app, otherwise
            // getUriForFile throws instead of returning a URI.
            val returnFileProvider = FileProvider.getUriForFile(activity,
                "com.caldatec.app.provider",file)

            callback.onImageSave(returnFileProvider, listOf(file))


        } catch (e: FileNotFoundException) {
            callback.onFailure()
            e.printStackTrace()
        } catch (e: IOException) {
            callback.onFailure()
            e.printStackTrace()
        }
    }

    /**
     * Runs synchronously on the caller's thread. A failing item is logged and skipped, so
     * returnFiles holds only the successes in input order. The callback fires once after the loop
     * with a null URI, even when the list is empty.
     */
    fun compressImage(
        context: Context,
        imagePath: ArrayList<String>,
        callback: SaveImageCallback,
    ) {
        val returnFiles:ArrayList<File> = ArrayList()
        for (i in imagePath.indices) {
            try {
                val path = (context.externalCacheDir ?: context.cacheDir).absolutePath + "/ImageCompressor"
                val folder = File(path)
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                val filePath: String = ImageFilePath.getPath(context, Uri.parse(imagePath[i]))
                // 350x225 is a lower bound that guides subsampling, not the final output size, as
                // traced in decodeImageFromBitmap.
                val originalImage = decodeImageFromBitmap(filePath, 350, 225)
                val rotation = getImageRotation(File(filePath)).toFloat()

               val rotatedImage =  getBitmapRotatedByDegree(originalImage, rotation)

                val file = File(folder, "${System.currentTimeMillis()}.png")
                // The PNG is encoded fully into memory first and then written to the file in a
                // single call.
                val baos = ByteArrayOutputStream()
                rotatedImage.compress(Bitmap.CompressFormat.PNG, 75, baos)
                val fos = FileOutputStream(file)
                fos.write(baos.toByteArray())
                fos.flush()
                fos.close()
                returnFiles.add(file)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        callback.onImageSave(null, returnFiles)
    }
    private fun decodeImageFromBitmap(
        filePath: String?,
        width: Int,
        height: Int
    ): Bitmap {
        // Example: for a 1600x1200 source and a 350x225 request, scale doubles to 2 (800x600 still
        // covers it) and then to 4 (400x300). It stops because 1600/4/2 = 200 is below 350, so the
        // image decodes at 400x300.
        var scale = 1
        val bmpOptions: BitmapFactory.Options = BitmapFactory.Options()
            // This first pass only fills outWidth and outHeight and allocates no pixels.
            bmpOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, bmpOptions)
        // Double the sample size while the halved image still covers the requested size
        while (bmpOptions.outWidth / scale / 2 >= width
            && bmpOptions.outHeight / scale / 2 >= height
        ) {
            scale *= 2
        }
        val options: BitmapFactory.Options = BitmapFactory.Options()
        options.inSampleSize = scale
        val bitmap: Bitmap = BitmapFactory.decodeFile(filePath, options)
        return bitmap
    }
    private fun getImageRotation(imageFile: File): Int {
        // If opening the EXIF data throws, exifInterface stays null and the method returns 0
        // degrees.
        var exifInterface: ExifInterface? = null
        var exifRotation = 0
        try {
            exifInterface = ExifInterface(imageFile.path)
            exifRotation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return if (exifInterface == null) 0 else exifToDegrees(
            exifRotation
        )
    }

    private fun getBitmapRotatedByDegree(bitmap: Bitmap, rotationDegree: Float): Bitmap {
        val matrix = Matrix()
        matrix.preRotate(rotationDegree)
        // Passing true for filter smooths the pixels resampled by the rotation.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Only the three pure-rotation orientations map to degrees; normal, mirrored, transposed and
     * unknown values all give 0.
     */
    private fun exifToDegrees(exifOrientation: Int): Int {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270
        }
        return 0
    }
}
