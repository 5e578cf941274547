/*
 * Builds click events with Chinese names, using factories named the same as the first eight Click
 * factories; each returns a new ClickChinese whose name is the fixed string it was given.
 */
package com.privovio.loginlibrary.module.variable.event.chinese

class ClickChinese(private val eventName: String) : LoginChineseEvent() {
    /**
     * The name is whatever string the factory passed in.
     */
    override val name: String get() = eventName

    companion object {
        @JvmStatic
        fun onLoginGoToRegister() = ClickChinese("登入頁點擊註冊")

        @JvmStatic
        fun onLoginGoToForgotPassword() = ClickChinese("點擊忘記密碼")

        @JvmStatic
        fun onHomeGoToLogin() = ClickChinese("APP首頁前往登入頁")

        @JvmStatic
        fun onHomeGoToRegister() = ClickChinese("APP首頁點擊註冊")

        @JvmStatic
        fun onRegisterForEmail() = ClickChinese("註冊頁點擊信箱註冊")

        @JvmStatic
        fun onRegisterForMobile() = ClickChinese("註冊頁點擊手機註冊")

        @JvmStatic
        fun onRegisterForFacebook() = ClickChinese("註冊頁點擊FB註冊")

        @JvmStatic
        fun onRegisterForFacebookCancel() = ClickChinese("FB註冊點選取消")
    }
}
