/*
 * Signals an invalid email format, with a default Chinese message.
 */
package com.privovio.loginlibrary.module.exception

class EmailFormatException(override val message: String = "信箱格式錯誤"):Exception()
