/*
 * Defines sign-in failures for Google and company setup: fixed cases are singleton objects, while
 * OtherException carries any error code and message.
 */
package com.privovio.loginlibrary.module.exception

import javax.security.auth.login.LoginException

sealed class ThirdPartySignInException : Exception() {

    /**
     * Nested classes do not inherit from the outer sealed class; Google and Company extend
     * LoginException, so catch them as LoginException.
     */
    sealed class Google(errorCode: Int? = null, override val message: String) : LoginException() {
        /**
         * 取消登入
         */
        object UserCancel : Google(message = "使用者取消登入")

        /**
         * 網路錯誤
         */
        object NetworkError : Google(message = "網路錯誤")

        /**
         * 取得授權失敗
         */
        object GetAuthorizationError : Google(message = "取得Google授權失敗")

        /**
         * 無法啟用OneTap
         */
        object LaunchLoginFlowError : Google(message = "無法啟用OneTap使用者介面")

        /**
         * 其他錯誤
         */
        data class OtherException(val code: Int?, override val message: String) :
            Google(code, message)
    }

    sealed class Company(override val message: String) : LoginException() {
        object GoogleServerClientIdNotExist : Company("尚未設定ServerClientId")
    }

}
