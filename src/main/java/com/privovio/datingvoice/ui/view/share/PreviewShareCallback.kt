/*
 * Ignores both its bitmap and its share action and returns Unit.
 */
package com.privovio.datingvoice.ui.view.share

import android.graphics.Bitmap

internal object PreviewShareCallback : (Bitmap, ShareAction) -> Unit {
    override fun invoke(p1: Bitmap, p2: ShareAction) = Unit
}
