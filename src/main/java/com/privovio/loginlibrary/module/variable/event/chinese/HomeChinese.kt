/*
 * Chinese-named home event, with isLogFirebase false from LoginChineseEvent.
 */
package com.privovio.loginlibrary.module.variable.event.chinese

class HomeChinese : LoginChineseEvent() {
    override val name: String get() = "進入APP首頁"
}
