/*
 * Holds the library's global debug flag, read and set anywhere.
 */
package com.privovio.loginlibrary.model

object LibraryEnvironment {

    /**
     * 是否為除錯模式
     */
    var DEBUG = false
}
