package com.privovio.loginlibrary.view.common.loading

/**
 * The loading cover of a page.
 */
interface LoadingView {
    fun show()
    fun dismiss()
}
