/*
 * Turns the refresh-token result into the flow's callbacks: success continues the flow, and a
 * failure is mapped to an EventCode and reported.
 */
package com.privovio.loginlibrary.module

import android.content.Context
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import java.net.UnknownHostException

/**
 * The result of [com.privovio.loginlibrary.module.service.mobileservice.normal.RefreshTokenService].
 */
internal class RefreshTokenResultEvent(
    private val context: Context,
    private val callback: () -> Unit,
    private val errorCallback: (EventCode, ApiAction) -> Unit
) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        result.onSuccess { callback() }.onFailure {
            // ServerException gives NOT_ACTION, UnknownHostException (host not resolved, as with
            // no network) gives NETWORK_ERROR, and any other throwable counts as SERVER_ERROR.
            val eventCode = when (it) {
                is ServerException -> EventCode.NOT_ACTION
                is UnknownHostException -> EventCode.NETWORK_ERROR
                else -> EventCode.SERVER_ERROR
            }
            // The action is AUTO_LOGIN whatever the cause.
            errorCallback(eventCode, ApiAction.AUTO_LOGIN)
        }
    }
}
