/*
 * Signals an invalid registration code format, with default Chinese message.
 */
package com.privovio.loginlibrary.module.exception

class RegistrationCodeFormatException(override val message: String = "註冊碼格式錯誤"):Exception()
