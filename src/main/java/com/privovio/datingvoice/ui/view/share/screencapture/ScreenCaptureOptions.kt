package com.privovio.datingvoice.ui.view.share.screencapture

/**
 * Screen Capture Options
 *
 * @property width 擷取 Screen Shot 寛度
 * @property height 擷取 Screen Shot 高度
 */
data class ScreenCaptureOptions(
    val width: Int? = null,
    val height: Int? = null
)
