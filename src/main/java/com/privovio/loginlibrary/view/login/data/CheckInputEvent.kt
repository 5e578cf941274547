/*
 * Tells the login screen whether typed credentials can be used directly or need a captcha check
 * first, split by cellphone or email login. Each leaf carries the account and password so the
 * screen can continue from the event alone.
 */
package com.privovio.loginlibrary.view.login.data

/**
 * The properties are open so each data class overrides them, which makes equals, hashCode and copy
 * cover both values.
 */
sealed class CheckInputEvent(open val account: String, open val password: String) {
    /**
     * 可以直接登入
     */
    sealed class CanDo(account: String, password: String): CheckInputEvent(account, password) {
        data class Cellphone(
            override val account: String,
            override val password: String
        ) : CanDo(account, password)

        data class Email(
            override val account: String,
            override val password: String
        ) : CanDo(account, password)
    }

    /**
     * 需要進行 Captcha 驗證
     */
    sealed class CaptchaCheck(account: String, password: String): CheckInputEvent(account, password) {
        data class Cellphone(
            override val account: String,
            override val password: String
        ): CaptchaCheck(account, password)

        data class Email(
            override val account: String,
            override val password: String
        ): CaptchaCheck(account, password)

    }
}
