/*
 * Small view helpers: hiding a view, and closing the soft keyboard.
 */
package com.privovio.tools_android.extension

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.gone() {
    visibility = View.GONE
}

fun Activity.hideKeyBoard() {
    // Falls back to the decor view when nothing has focus, so a window token is still available.
    val token = (currentFocus ?: window.decorView).windowToken
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(token, 0)
}
