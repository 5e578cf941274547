/*
 * Builds the BindSuccess event only through the mobile factory, since the constructor is private;
 * init attaches the Type parameter, so it is set at construction.
 */
package com.privovio.loginlibrary.module.variable.event.english

import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.variable.event.english.paramter.Type

class BindSuccess private constructor(type: Type) : LoginEvent() {
    init {
        setParameters(type)
    }

    override val name: String
        get() = "BindSuccess"

    companion object {
        @JvmStatic
        fun mobile(): BindSuccess {
            return BindSuccess(Type.Mobile)
        }
    }
}
