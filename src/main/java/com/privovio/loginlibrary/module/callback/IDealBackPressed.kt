package com.privovio.loginlibrary.module.callback

/**
 * A page that handles the back key itself when [dealBackPressedSelf] says so.
 */
interface IDealBackPressed {
    fun dealBackPressedSelf(): Boolean
    fun onBackPressed()
}
