package com.privovio.datingvoice.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import java.io.File

object UploadImageUtil {

    /**
     * Crops the centre square of [bitmap] and rotates it by [degrees]; null when it can't be made.
     */
    fun cropSquareAndRotateBitmap(degrees: Float, bitmap: Bitmap): Bitmap? {
        val size = minOf(bitmap.width, bitmap.height)
        if (size <= 0) return null
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(
            bitmap, (bitmap.width - size) / 2, (bitmap.height - size) / 2, size, size, matrix, true
        )
    }

    /**
     * The file that [com.privovio.datingvoice.ext.saveImagePrivateExternal] writes for [imageName].
     */
    fun getPrivateExternalFile(context: Context, imageName: String): File =
        File(context.getExternalFilesDir(null), "$imageName.jpg")
}
