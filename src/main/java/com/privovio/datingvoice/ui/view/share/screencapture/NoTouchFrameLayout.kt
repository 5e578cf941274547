/*
 * A frame layout whose dispatchTouchEvent always returns false, so neither it nor any child ever
 * receives a touch.
 */
package com.privovio.datingvoice.ui.view.share.screencapture

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * 禁止 touch 行為
 */
class NoTouchFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean = false
}
