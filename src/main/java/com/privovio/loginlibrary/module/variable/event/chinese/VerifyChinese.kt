/*
 * Chinese-named verification event: no parameters, and isLogFirebase is false.
 */
package com.privovio.loginlibrary.module.variable.event.chinese

class VerifyChinese : LoginChineseEvent() {
    override val name: String get() = "驗證手機號碼"
}
