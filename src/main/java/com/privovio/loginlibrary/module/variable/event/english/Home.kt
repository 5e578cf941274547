/*
 * Home event with no parameters. Unlike the Chinese copies, it does not override isLogFirebase.
 */
package com.privovio.loginlibrary.module.variable.event.english

import com.privovio.loginlibrary.module.log.LoginEvent

class Home : LoginEvent() {
    override val name: String get() = "Home"
}
