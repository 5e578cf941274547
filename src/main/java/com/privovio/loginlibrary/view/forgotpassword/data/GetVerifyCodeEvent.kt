/*
 * Outcome of requesting a verification code, split by email or cellphone: success variants carry
 * the account string, failure variants carry an EventCode.
 */
package com.privovio.loginlibrary.view.forgotpassword.data

import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode

sealed class GetVerifyCodeEvent {
    data class EmailSuccess(val account: String) : GetVerifyCodeEvent()
    data class EmailFailure(val code: EventCode) : GetVerifyCodeEvent()
    data class CellphoneSuccess(val account: String) : GetVerifyCodeEvent()
    data class CellphoneFailure(val code: EventCode) : GetVerifyCodeEvent()
}
