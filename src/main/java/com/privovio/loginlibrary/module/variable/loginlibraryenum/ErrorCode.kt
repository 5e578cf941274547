package com.privovio.loginlibrary.module.variable.loginlibraryenum

/**
 * The failure a dialog reports back to its listener; [code] is the number of the [EventCode] that
 * carries it.
 */
enum class ErrorCode(val code: Int) {
    LOGIN_CANCEL(1),
    NETWORK_ERROR(2),
    SERVER_ERROR(3),
    WRONG_ACCOUNT_OR_PASSWORD(4),
    WRONG_FORMAT(5),
    OPERATION_OVERTIME(6),
    ALREADY_REGISTRY_MOBILE(7),
    CELLPHONE_IS_ALREADY_REGISTRY(8),
    ANONYMOUS_REGISTER_FAILED(9),
    GET_MEMBERPROFILE_FAILED(10),
    GET_ACCOUNT_INFO_FAILED(11),
    CAPTCHA_VERIFY_FAILED(12),
    PRIVACY_NOT_CONFIRM(13),
    DEFAULT_ERROR(14),
}
