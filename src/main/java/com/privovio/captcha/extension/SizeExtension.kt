/*
 * Converts sp values to pixels.
 */
package com.privovio.captcha.extension

import android.content.res.Resources
import android.util.TypedValue

fun Int.spToPx(): Float = toFloat().spToPx()

fun Double.spToPx(): Float = toFloat().spToPx()

/**
 * Uses Resources.getSystem(), so the system's density and font scale apply, not a Context's own
 * configuration.
 */
private fun Float.spToPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)
