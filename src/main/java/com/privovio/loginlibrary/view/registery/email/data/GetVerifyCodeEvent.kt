package com.privovio.loginlibrary.view.registery.email.data

/**
 * Outcome of requestVerifyCode; Success echoes the submitted email unchanged.
 */
sealed class GetVerifyCodeEvent {

    /**
     * 取得驗證碼成功
     *
     * @property email 要發送至的 email
     */
    data class Success(
        val email: String
    ) : GetVerifyCodeEvent()

    /**
     * 取得驗證碼失敗
     *
     * @property throwable 失敗的錯誤訊息
     */
    data class Failure(
        val throwable: Throwable
    ) : GetVerifyCodeEvent()
}
