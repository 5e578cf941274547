/*
 * Reports a login flow's progress per login type: login success or failure, and separately whether
 * member information is ready or failed. Each failure carries an EventCode and the ApiAction
 * involved.
 */
package com.privovio.loginlibrary.module.callback

import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType

/**
 * The steps of a login flow, for a caller of [com.privovio.loginlibrary.module.LoginModule].
 */
interface OnLoginFlowResult {
    fun onLoginSuccess(loginType: LoginType)
    fun onLoginError(loginType: LoginType, eventCode: EventCode, apiAction: ApiAction)
    fun onReadyForMemberInfo(loginType: LoginType)
    fun onErrorForMemberInfo(loginType: LoginType, eventCode: EventCode, apiAction: ApiAction)
}
