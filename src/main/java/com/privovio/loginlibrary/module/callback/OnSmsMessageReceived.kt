package com.privovio.loginlibrary.module.callback

/**
 * Takes the code read from a registration SMS.
 */
interface OnSmsMessageReceived {
    fun onCellphoneRegistryCodeReceived(verifyCode: String)
}
