package com.privovio.loginlibrary.view.common.loading

import android.view.View

/**
 * Shows and hides the included loading layout [view].
 */
class LoadingViewImpl(private val view: View) : LoadingView {
    override fun show() {
        view.visibility = View.VISIBLE
    }

    override fun dismiss() {
        view.visibility = View.GONE
    }
}
