package com.privovio.datingvoice.ui.view.share

import android.graphics.Bitmap

import com.privovio.datingvoice.model.mvi.UiEvent

/**
 * User actions SharePage forwards to ShareViewModel through sendEvent.
 */
sealed class ShareEvent : UiEvent {
    data object SetShowShareScreen : ShareEvent()

    data object Dismiss : ShareEvent()

    /**
     * Click the share action button in the share screen.
     *
     * @param bitmap The bitmap to share.
     * @param shareAction The action to share.
     */
    data class ClickShareAction(
        val bitmap: Bitmap,
        val shareAction: ShareAction,
    ) : ShareEvent()
}
