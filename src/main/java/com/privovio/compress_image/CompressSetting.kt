/*
 * Holds the inputs for one compression run: the source file, the output folder and name, the
 * encode format and decode config, the byte-size target, the bounding box, and the quality
 * schedule that is stepped down until the encoded size fits.
 */
package com.privovio.compress_image

import android.graphics.Bitmap
import java.io.File
import java.util.Calendar

class CompressSetting(
    val contentFile: File,
    val compressedFolder: File,
    val compressedFileName: String = String.format("%s.jpg", "Sample_" + Calendar.getInstance().timeInMillis),
    val format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    val config: Bitmap.Config = Bitmap.Config.ARGB_8888,
    val maxImageSize: Int = 200 * 1024,
    val reqWidth: Int = 1080,      // maxWidth
    val reqHeight: Int = 1080,     // maxHeight
    val beginQuality: Int = 80,
    val qualityDecreasingStep: Int = 5,
    val qualityLimit: Int = 5)
