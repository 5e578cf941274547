/*
 * Stateless helpers for the pages. checkLoginType sorts the typed credentials into a
 * LoginInputAction using isEmail and isPhone. md5 hashes through the tools library's Md5. The
 * remaining functions forward to Context extensions that build colours and drawables from resource
 * ids or a ButtonStyleSetting.
 */
package com.privovio.loginlibrary.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.Patterns
import android.view.View
import androidx.core.content.ContextCompat
import com.privovio.loginlibrary.extension.getCanActiveButtonTextColor
import com.privovio.loginlibrary.extension.getEditTextBackgroundDrawable
import com.privovio.loginlibrary.extension.getRequestButtonBackground
import com.privovio.loginlibrary.extension.getRequestButtonTextColor
import com.privovio.loginlibrary.extension.isPhone
import com.privovio.loginlibrary.extension.setEditTextBorderColorAndWidth
import com.privovio.loginlibrary.module.style.ButtonStyleSetting
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginInputAction
import com.privovio.tools_android.util.Md5

/**
 * Shared helpers of the pages: colours and drawables from the style settings, input checks and
 * the MD5 that backend2 takes passwords in.
 */
object Tools {

    fun md5(text: String): String = Md5(text)

    /**
     * Trims first, so surrounding spaces do not fail Android's EMAIL_ADDRESS pattern.
     */
    fun isEmail(text: CharSequence): Boolean = Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()

    fun isPhone(text: CharSequence): Boolean = text.toString().isPhone()

    /**
     * Which login the typed account and password ask for, or why none can start.
     */
    fun checkLoginType(account: CharSequence, password: String): LoginInputAction {
        // Only the account is trimmed; spaces in the password are kept as typed.
        val trimmed = account.toString().trim()
        return when {
            // An empty account or password gives WRONG_ACCOUNT_OR_PASSWORD, not WRONG_FORMAT.
            trimmed.isEmpty() || password.isEmpty() -> LoginInputAction.WrongArgument(EventCode.WRONG_ACCOUNT_OR_PASSWORD)
            isEmail(trimmed) -> LoginInputAction.EmailLogin(trimmed, password)
            // Every run of non-digits is removed, e.g. "0912-345 678" becomes "0912345678".
            isPhone(trimmed) -> LoginInputAction.PhoneLogin(trimmed.replace("\\D+".toRegex(), ""), password)
            else -> LoginInputAction.WrongFormat(EventCode.WRONG_FORMAT)
        }
    }

    /**
     * ContextCompat.getColor resolves the colour against the given context's theme where the
     * platform supports it.
     */
    fun getXmlColorResource(colorResId: Int, context: Context): Int = ContextCompat.getColor(context, colorResId)

    fun getEditTextBackgroundDrawable(context: Context, backgroundShapeResId: Int, backgroundColorResId: Int): GradientDrawable =
        context.getEditTextBackgroundDrawable(backgroundShapeResId, backgroundColorResId)

    fun getRequestButtonBackground(context: Context, requestButtonStyleSetting: ButtonStyleSetting): StateListDrawable =
        context.getRequestButtonBackground(requestButtonStyleSetting)

    fun getRequestButtonTextColor(context: Context, requestButtonStyleSetting: ButtonStyleSetting): ColorStateList =
        context.getRequestButtonTextColor(requestButtonStyleSetting)

    fun getCanActiveButtonTextColor(context: Context, buttonStyleSetting: ButtonStyleSetting): ColorStateList =
        context.getCanActiveButtonTextColor(buttonStyleSetting)

    @Suppress("UNUSED_PARAMETER")
    fun setEditTextBorderColorAndWidth(
        resources: Resources,
        context: Context,
        targetView: View,
        borderColorId: Int,
        borderWidthId: Int
    ) {
        context.setEditTextBorderColorAndWidth(targetView, borderColorId, borderWidthId)
    }
}
