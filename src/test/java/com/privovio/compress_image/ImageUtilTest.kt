/*
 * Checks resizeAndCompressAndRotateImage on a generated JPEG whose EXIF orientation is set, by
 * decoding the output file and reading its dimensions. A 400 by 200 image asked to fit 100 by 100
 * comes out as 100 by 50, or as 50 by 100 when the tag says to rotate 90 degrees.
 */
package com.privovio.compress_image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageUtilTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Writes a blank 400 by 200 JPEG and then stores the given orientation tag in its EXIF data,
     * so the pixels stay landscape and only the tag changes between cases.
     */
    private fun photo(orientation: Int): File {
        val file = tmp.newFile("photo-$orientation.jpg")
        file.outputStream().use { Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(file.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString()); saveAttributes() }
        return file
    }

    private fun compressed(orientation: Int): Bitmap {
        // Each call writes out.jpg into a new temporary folder, so the two calls in the test do
        // not share an output file.
        val out = resizeAndCompressAndRotateImage(
            CompressSetting(photo(orientation), tmp.newFolder(), "out.jpg", reqWidth = 100, reqHeight = 100)
        )
        return BitmapFactory.decodeFile(out.path)
    }

    @Test
    fun resizesThenRotatesByExifOrientation() {
        // 400x200 is halved twice to fit 100x100, then turned a quarter.
        val rotated = compressed(ExifInterface.ORIENTATION_ROTATE_90)
        // With rotation the dimensions swap, so 100 by 50 becomes 50 by 100.
        assertEquals(50, rotated.width)
        assertEquals(100, rotated.height)
        val upright = compressed(ExifInterface.ORIENTATION_NORMAL)
        // Without rotation the halved landscape size of 100 by 50 is kept.
        assertEquals(100, upright.width)
        assertEquals(50, upright.height)
    }
}
