/*
 * Shrinks a photo into a new file in several steps. It reads only the dimensions to pick a
 * power-of-two sample size, then decodes a downsampled bitmap. It lowers the quality step by step
 * until the encoded bytes fit maxImageSize or reach qualityLimit. Finally it applies the source
 * file's EXIF orientation and re-encodes at that last quality into compressedFolder.
 */
package com.privovio.compress_image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * 壓縮照片的時候推薦一下動作
 * 1. 先調整圖片尺寸到理想尺寸
 * 2. 再調整圖片大小到理想檔案大小
 */
internal fun resizeAndCompressAndRotateImage(setting: CompressSetting): File {
    val file = setting.contentFile
    val options = BitmapFactory.Options()

    // 1. Resize image
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(setting.contentFile.path, options)
    options.inSampleSize =
        calculateInSampleSize(
            options.outWidth,
            options.outHeight,
            setting.reqWidth,
            setting.reqHeight
        )

    // This flag must be cleared, because the bounds-only pass above returns no pixels and this
    // decode would return none too.
    options.inJustDecodeBounds = false
    options.inPreferredConfig = setting.config
    var bitmap = BitmapFactory.decodeFile(setting.contentFile.path, options)

    // 2. Compress image
    var quality = setting.beginQuality + setting.qualityDecreasingStep
    // Quality starts one step high because each pass subtracts first. With the defaults, the
    // passes try 80, 75, and so on, down to 5 at most.
    do {
        quality -= setting.qualityDecreasingStep
        val stream = ByteArrayOutputStream()
        bitmap.compress(setting.format, quality, stream)
        val byteArray = stream.use {
            stream.toByteArray()
        }
    } while (byteArray.size >= setting.maxImageSize && quality > setting.qualityLimit)

    // 3.Rotate photo
    val bitmapFile = file
    // The orientation is read from the source file's EXIF data. If a rotated copy is made, the old
    // bitmap is recycled.
    bitmap = rotateBitmap(bitmapFile, bitmap)

    // 4. Save image
    setting.compressedFolder.mkdirs()
    val compressedImageFile = File(setting.compressedFolder, setting.compressedFileName)
    // This encodes again at the quality the loop stopped on, but from the rotated bitmap.
    FileOutputStream(compressedImageFile).use { stream ->
        bitmap.compress(setting.format, quality, stream)
        stream.flush()
    }
    return compressedImageFile
}

/**
 * For normal or unknown orientation, this returns the input unchanged. Otherwise it returns a
 * transformed copy and recycles the input, so callers must keep only the result.
 */
fun rotateBitmap(bitmapFile: File, bitmap: Bitmap): Bitmap {
    val matrix = Matrix()
    val ei = ExifInterface(bitmapFile.path)
    when (ei.getAttributeInt(
        ExifInterface.TAG_ORIENTATION,
        ExifInterface.ORIENTATION_UNDEFINED
    )) {
        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.apply {
            setRotate(180f)
            postScale(-1f, 1f)
        }
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
        ExifInterface.ORIENTATION_TRANSPOSE -> matrix.apply {
            setRotate(90f)
            postScale(-1f, 1f)
        }
        ExifInterface.ORIENTATION_TRANSVERSE -> matrix.apply {
            setRotate(-90f)
            postScale(-1f, 1f)
        }
        else -> return bitmap
    }
    val result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    bitmap.recycle()
    return result
}

/**
 * This halves both sides until each fits the box. For example, 4000x3000 against 1080x1080 goes to
 * 2000x1500, then 1000x750, returning 4. An image already within the box returns 1.
 */
fun calculateInSampleSize(imageWidth: Int, imageHeight: Int, reqWidth: Int, reqHeight: Int): Int {
    var inSampleSize = 1
    var height = imageHeight
    var width = imageWidth

    if (height > reqHeight || width > reqWidth) {
        do {
            width /= 2
            height /= 2
            inSampleSize *= 2
        } while (width > reqWidth || height > reqHeight)
    }
    return inSampleSize
}
