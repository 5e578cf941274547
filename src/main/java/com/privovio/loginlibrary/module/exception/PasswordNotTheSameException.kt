/*
 * Signals that two entered passwords differ, with default Chinese message.
 */
package com.privovio.loginlibrary.module.exception

class PasswordNotTheSameException(override val message: String = "輸入兩次的密碼不一致"):Exception()
