/*
 * Models the result of confirming a verification code: success with an optional next-page bundle,
 * or failure holding the throwable.
 */
package com.privovio.loginlibrary.view.verifycode.data

import android.os.Bundle

/**
 * 確認驗證碼事件
 */
sealed class ConfirmVerifyCodeEvent {

    /**
     * 成功事件
     *
     * @property bundle 若需要帶下一頁資訊, 透過此參數丟入
     */
    data class Success(
        val bundle: Bundle?
    ) : ConfirmVerifyCodeEvent()

    data class Failure(
        val throwable: Throwable
    ) : ConfirmVerifyCodeEvent()
}
