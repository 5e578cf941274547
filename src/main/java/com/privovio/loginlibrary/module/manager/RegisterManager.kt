package com.privovio.loginlibrary.module.manager

import com.privovio.loginlibrary.module.callback.OnRegisterResultListener
import com.privovio.loginlibrary.module.variable.loginlibraryenum.RegisterType

/**
 * The registration under way and the host's listener of registrations.
 */
class RegisterManager {
    var onRegisterResultListener: OnRegisterResultListener? = null

    var registerType: RegisterType? = null
}
