/*
 * Defines the sharing UI effects; ShareByShareAction carries a bitmap together with the
 * ShareAction to share it by.
 */
package com.privovio.datingvoice.ui.view.share

import android.graphics.Bitmap

import com.privovio.datingvoice.model.mvi.UiEffect

sealed class ShareEffect : UiEffect {
    data class ShareByShareAction(
        val bitmap: Bitmap,
        val shareAction: ShareAction
    ) : ShareEffect()
}
