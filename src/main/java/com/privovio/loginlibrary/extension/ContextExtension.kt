/*
 * Builds styled backgrounds and text colors for input fields and request buttons by loading
 * drawable shapes and color/dimension resources from a Context. Each drawable is mutated before it
 * is recolored, so changing one view's copy does not alter the shared resource state used by other
 * views. The button helpers turn enabled, pressed and disabled states into a StateListDrawable or
 * ColorStateList. The ButtonStyleSetting overloads only unpack the setting's fields and pass them
 * to the resource-ID versions.
 */
package com.privovio.loginlibrary.extension

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.style.ButtonStyleSetting

internal fun Context.getColorCompat(id: Int): Int {
    return ContextCompat.getColor(this, id)
}
internal fun Context.getDrawableCompat(id: Int): Drawable? {
    return ContextCompat.getDrawable(this, id)
}

/**
 * Takes color and dimension resource IDs, not resolved values; if the drawable is missing or is
 * not a GradientDrawable, the current background is left unchanged.
 */
internal fun EditText.setRegistryNormalBackgroundDrawable(
    backgroundColorRes: Int,
    borderColorRes: Int,
    borderWidthRes: Int
) {
    (context.getDrawableCompat(R.drawable.login_library_shape_registry_input_background_normal)?.mutate() as? GradientDrawable)?.let {
        val color = context.getColorCompat(backgroundColorRes)
        it.setColor(color)
        it.cornerRadius = 4.dpToPx()
        // The dimension is converted to pixels and truncated to an Int, so 1.5px becomes a 1px
        // stroke.
        it.setStroke(
            context.resources.getDimension(borderWidthRes).toInt(),
            context.getColorCompat(borderColorRes)
        )
        background = it
    }
}

/**
 * Unlike the normal variant, the stroke width here is a fixed 2 dp rather than a dimension
 * resource.
 */
internal fun EditText.setRegistryErrorBackgroundDrawable(
    backgroundColorRes: Int,
    borderColorRes: Int
) {
    (context.getDrawableCompat(R.drawable.login_library_shape_registry_input_background_error)?.mutate() as? GradientDrawable)?.let {
        val color = context.getColorCompat(backgroundColorRes)
        it.setColor(color)
        it.cornerRadius = 4.dpToPx()
        it.setStroke(
            2.dpToPx().toInt(),
            context.getColorCompat(borderColorRes)
        )
        background = it
    }
}

/**
 * 能夠變色的EditText有預設的背景Drawable，
 * 只需要給定此Drawable的ID以及想要的顏色ID
 *
 * @param backgroundShapeResId Drawable ID
 * @param backgroundColorResId Color ID
 */
internal fun Context.getEditTextBackgroundDrawable(
    backgroundShapeResId: Int,
    backgroundColorResId: Int
): GradientDrawable {
    // If the shape is missing or is not a GradientDrawable, a blank GradientDrawable is returned,
    // so callers never receive null.
    return (getDrawable(
        backgroundShapeResId
    )?.mutate() as? GradientDrawable)?.apply {
        setColor(getColorCompat(backgroundColorResId))
    } ?: GradientDrawable()
}

/**
 * 獲取發送訪問請求按鈕背景Drawable
 */
internal fun Context.getRequestButtonBackground(
    backgroundColorResId: Int,
    backgroundActiveColorResId: Int,
    backgroundUnableColorResId: Int,
    enableBorderColor: Int,
    activeBorderColor: Int,
    unableBorderColor: Int,
    unableBorderWidthResId: Int
): StateListDrawable {
    val enable =
        (getDrawable(R.drawable.visit_bind_shape_send_request_button_enable_background)?.mutate() as? GradientDrawable)
    val active =
        (getDrawable(R.drawable.visit_bind_shape_send_request_button_active_background)?.mutate() as? GradientDrawable)
    val unable =
        (getDrawable(R.drawable.visit_bind_shape_send_request_button_unable_background)?.mutate() as? GradientDrawable)
    val stateListDrawable = StateListDrawable()

    // All three state shapes are needed; if any one is missing, the returned list has no states
    // and draws nothing.
    if (enable == null || active == null || unable == null) {
        return stateListDrawable
    } else {
        // This one width, although read from the unable-width resource, is used for the stroke of
        // all three states.
        val borderWidth = resources.getDimension(unableBorderWidthResId)
        enable.setColor(getColorCompat(backgroundColorResId))
        // Compares resource IDs, not colors: passing android.R.color.transparent skips setStroke,
        // so the stroke defined in the shape XML is kept.
        if(enableBorderColor != android.R.color.transparent) {
            enable.setStroke(borderWidth.toInt(), ColorStateList.valueOf(getColorCompat(enableBorderColor)))
        }
        active.setColor(getColorCompat(backgroundActiveColorResId))
        if(activeBorderColor != android.R.color.transparent) {
            active.setStroke(borderWidth.toInt(), ColorStateList.valueOf(getColorCompat(activeBorderColor)))
        }
        unable.setColor(getColorCompat(backgroundUnableColorResId))
        if(unableBorderColor != android.R.color.transparent) {
            unable.setStroke(borderWidth.toInt(), ColorStateList.valueOf(getColorCompat(unableBorderColor)))
        }
    }

    // A StateListDrawable uses the first entry that matches, so the order matters: an enabled,
    // pressed button matches this entry, an enabled, unpressed one matches the next, and a
    // disabled one matches only the last.
    stateListDrawable.addState(
        intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed),
        active
    )
    stateListDrawable.addState(
        intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed),
        enable
    )
    stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), unable)
    return stateListDrawable
}

/**
 * The setting's borderWidth is passed as a dimension resource ID and its border colors as color
 * resource IDs.
 */
internal fun Context.getRequestButtonBackground(buttonStyleSetting: ButtonStyleSetting): StateListDrawable {
    return getRequestButtonBackground(
        buttonStyleSetting.enableBackgroundColor,
        buttonStyleSetting.activeBackgroundColor,
        buttonStyleSetting.unableBackgroundColor,
        buttonStyleSetting.enableBorderColor,
        buttonStyleSetting.activeBorderColor,
        buttonStyleSetting.unableBorderColor,
        buttonStyleSetting.borderWidth
    )
}

internal fun Context.getRequestButtonTextColor(
    normalTextColor: Int,
    activeTextColor: Int,
    unableTextColor: Int
): ColorStateList {
    // The state sets and colors pair up by index, in the same first-match order as the background:
    // pressed gives active, unpressed gives normal, and disabled gives unable.
    return ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_enabled)
        ),
        intArrayOf(
            getColorCompat(activeTextColor),
            getColorCompat(normalTextColor),
            getColorCompat(unableTextColor)
        )
    )
}

internal fun Context.getCanActiveButtonTextColor(
    normalTextColor: Int,
    activeTextColor: Int
): ColorStateList {
    // There is no disabled entry, so a disabled view matches neither state set and falls back to
    // the list's default color.
    return ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed)
        ),
        intArrayOf(
            getColorCompat(activeTextColor),
            getColorCompat(normalTextColor)
        )
    )
}

/**
 * Only the enable and active text colors are used; the setting's unable text color is ignored
 * here.
 */
internal fun Context.getCanActiveButtonTextColor(buttonStyleSetting: ButtonStyleSetting): ColorStateList {
    return getCanActiveButtonTextColor(
        normalTextColor = buttonStyleSetting.enableTextColor,
        activeTextColor = buttonStyleSetting.activeTextColor
    )
}

internal fun Context.getRequestButtonTextColor(buttonStyleSetting: ButtonStyleSetting): ColorStateList {
    return getRequestButtonTextColor(
        normalTextColor = buttonStyleSetting.enableTextColor,
        activeTextColor = buttonStyleSetting.activeTextColor,
        unableTextColor = buttonStyleSetting.unableTextColor
    )
}

/**
 * The view must already have a background; its mutated GradientDrawable gets a new stroke, and a
 * background of any other type is left unchanged.
 */
internal fun Context.setEditTextBorderColorAndWidth(
    view: View,
    borderColor: Int,
    borderWidth: Int
) {
    (view.background.mutate() as? GradientDrawable)?.setStroke(
        resources.getDimension(borderWidth).toInt(), getColorCompat(borderColor)
    )
}
