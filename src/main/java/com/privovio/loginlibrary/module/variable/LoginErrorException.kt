package com.privovio.loginlibrary.module.variable

import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode

/**
 * A failed step of a login flow: what to show ([eventCode]) and which call failed ([apiAction]).
 */
class LoginErrorException(
    val eventCode: EventCode,
    val apiAction: ApiAction
) : Exception("${apiAction.name}: ${eventCode.name}")
