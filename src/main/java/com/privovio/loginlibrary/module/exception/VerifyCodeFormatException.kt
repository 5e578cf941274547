package com.privovio.loginlibrary.module.exception

/**
 * Overriding message makes this default text what getMessage returns.
 */
class VerifyCodeFormatException(override val message: String = "簡訊驗證碼格式錯誤"):Exception()
