package com.privovio.loginlibrary.view.registery.email.data

/**
 * Outcome of googleSignIn; Success holds the login result's value as a String.
 */
sealed class GoogleSignInEvent {

    /**
     * Singin 成功
     *
     * @property idToken 拿 idToken 做登入
     */
    data class Success(
        val idToken: String
    ) : GoogleSignInEvent()

    /**
     * Singin 失敗
     *
     * @property throwable 失敗的錯誤訊息
     */
    data class Failure(
        val throwable: Throwable
    ) : GoogleSignInEvent()
}
