package com.privovio.loginlibrary.extension

import android.widget.EditText

private val TAIWAN_MOBILE = Regex("^(886)?0?9\\d{8}$")

/**
 * Whether this is a Taiwanese mobile number ("0912345678", or with its country code
 * "+886 912345678"), separators aside.
 */
fun String.isPhone(): Boolean = TAIWAN_MOBILE.matches(replace("\\D+".toRegex(), ""))

/**
 * Rewrites the typed number as "0912-345-678" while it is typed, the cursor kept at the end.
 */
fun EditText.reformatPhone() {
    val digits = text.toString().replace("\\D+".toRegex(), "").take(10)
    val formatted = when {
        digits.length > 7 -> "${digits.substring(0, 4)}-${digits.substring(4, 7)}-${digits.substring(7)}"
        digits.length > 4 -> "${digits.substring(0, 4)}-${digits.substring(4)}"
        else -> digits
    }
    if (formatted != text.toString()) {
        setText(formatted)
        setSelection(formatted.length)
    }
}
