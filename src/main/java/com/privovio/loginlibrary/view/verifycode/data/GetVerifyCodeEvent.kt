/*
 * Models the result of requesting a verification code: a stateless success object, or a failure
 * carrying an EventCode.
 */
package com.privovio.loginlibrary.view.verifycode.data

import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode

/**
 * 取得驗證碼事件
 */
sealed class GetVerifyCodeEvent {

    /**
     * 成功事件
     */
    object Success : GetVerifyCodeEvent()

    data class Failure(
        val code: EventCode
    ) : GetVerifyCodeEvent()
}
