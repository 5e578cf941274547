package com.privovio.loginlibrary.view.forgotpassword.data

/**
 * Whether a reset code is being requested; the send button waits while one is.
 */
enum class RequestVerifyCodeState {
    IDLE, REQUESTING
}
