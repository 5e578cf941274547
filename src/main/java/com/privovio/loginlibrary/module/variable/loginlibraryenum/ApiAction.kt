package com.privovio.loginlibrary.module.variable.loginlibraryenum

/**
 * The call a failure came from; its name travels in bundles and in the login-failure events.
 */
enum class ApiAction {
    DEFAULT,
    AUTO_LOGIN,
    EMAIL_LOGIN,
    CELLPHONE_LOGIN,
    FACEBOOK_LOGIN,
    FACEBOOK_SDK_LOGIN,
    GOOGLE_LOGIN,
    MEMBER_GOOGLE_LOGIN,
    GUEST_REGISTER,
    GET_MEMBER_PROFILE,
    GET_ACCOUNT_INFO,
    FORGOT_PASSWORD_EMAIL,
    FORGOT_PASSWORD_CELLPHONE;

    companion object {
        fun getApi(name: String?): ApiAction = values().find { it.name == name } ?: DEFAULT
    }
}
