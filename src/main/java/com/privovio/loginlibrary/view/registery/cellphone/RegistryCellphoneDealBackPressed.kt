/*
 * Adapts an optional callback and a mutable flag to the IDealBackPressed back-press interface; a
 * null callback makes onBackPressed do nothing.
 */
package com.privovio.loginlibrary.view.registery.cellphone

import com.privovio.loginlibrary.module.callback.IDealBackPressed

class RegistryCellphoneDealBackPressed(
    var canDealEvent: Boolean,
    private val callback: (() -> Unit)?
) : IDealBackPressed {

    override fun onBackPressed() {
        callback?.invoke()
    }

    /**
     * Reports the current flag value, which callers can change at any time.
     */
    override fun dealBackPressedSelf(): Boolean {
        return canDealEvent
    }
}
