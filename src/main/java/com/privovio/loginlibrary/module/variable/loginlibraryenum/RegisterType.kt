package com.privovio.loginlibrary.module.variable.loginlibraryenum

/**
 * How the member being registered signs up.
 */
enum class RegisterType {
    CELLPHONE, FACEBOOK, GOOGLE
}
