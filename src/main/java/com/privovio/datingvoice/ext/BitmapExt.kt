/*
 * Saves a bitmap as a JPEG in the app's external files directory, returning the path on success or
 * an empty string on failure.
 */
package com.privovio.datingvoice.ext

import android.content.Context
import android.graphics.Bitmap

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun Bitmap.saveImagePrivateExternal(context: Context, imageName: String): String {
    val dirPath: String? = context.getExternalFilesDir(null)?.absolutePath
    val storePath: String = dirPath + "/" + imageName + ".jpg"
    var fos: FileOutputStream? = null
    try {
        val appDir = File(storePath)

        if (appDir.exists()) {
            appDir.delete()
        }
        fos = FileOutputStream(storePath)
        // Quality 30 of 100 keeps files small, and a false result from compress becomes an
        // IOException so the catch branch handles it.
        if (!this.compress(Bitmap.CompressFormat.JPEG, 30, fos)) {
            throw IOException("Image could not be written: $storePath")
        }
    } catch (e: IOException) {
        e.printStackTrace()
        // Removes any partly written file so a failed save leaves nothing behind.
        File(storePath).delete()
        return ""
    } finally {
        fos?.flush()
        fos?.close()
    }

    // The path is returned only when the write succeeded; otherwise an empty string is returned.
    return storePath
}
