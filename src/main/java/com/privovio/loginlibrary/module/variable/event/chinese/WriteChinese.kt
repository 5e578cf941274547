/*
 * Builds an input event with a Chinese name; phoneNumber returns a new WriteChinese named by
 * PHONE_NUMBER.
 */
package com.privovio.loginlibrary.module.variable.event.chinese

class WriteChinese(private val target: String) : LoginChineseEvent() {
    override val name: String get() = target

    companion object {
        private const val PHONE_NUMBER = "填入手機號碼"

        @JvmStatic
        fun phoneNumber() = WriteChinese(PHONE_NUMBER)
    }
}
