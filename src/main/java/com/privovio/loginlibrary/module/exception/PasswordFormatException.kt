/*
 * Signals an invalid password format, with a default Chinese message.
 */
package com.privovio.loginlibrary.module.exception

class PasswordFormatException(override val message: String = "密碼格式錯誤"):Exception()
