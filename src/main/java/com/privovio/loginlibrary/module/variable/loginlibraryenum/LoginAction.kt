package com.privovio.loginlibrary.module.variable.loginlibraryenum

/**
 * What the main activity does when it starts; [value] travels in the intent.
 */
enum class LoginAction(val value: Int) {
    DEFAULT(-1),
    AUTO_LOGIN(1),
    LOGOUT(2),
    TO_LOGIN(3),
    TO_REGISTER_CELLPHONE(4),
    TO_REGISTER_EMAIL(5),
    FB_NORMAL_LOGIN(6);

    companion object {
        fun fromInt(value: Int): LoginAction = values().find { it.value == value } ?: DEFAULT
    }
}
