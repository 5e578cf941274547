/*
 * Adapts a login-flow failure callback so that a suspended coroutine waiting on that flow fails
 * with a LoginErrorException.
 */
package com.privovio.loginlibrary.module

import com.privovio.loginlibrary.module.variable.LoginErrorException
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

/**
 * 處理fbLogin流程失敗，以LoginErrorException恢復Coroutine
 * @param continuation 原來準備挵後端API的Coroutine
 */
private class FbLoginFlowFailureHandler(
    private val continuation: CancellableContinuation<@JvmSuppressWildcards Boolean>
) : (Boolean, EventCode, ApiAction) -> Unit {
    /**
     * The Boolean first argument is ignored, so every call fails the continuation. A continuation
     * may be resumed only once, so this handler must be invoked at most once per coroutine.
     */
    override fun invoke(p1: Boolean, eventCode: EventCode, apiAction: ApiAction) {
        continuation.resumeWithException(
            LoginErrorException(
                eventCode = eventCode,
                apiAction = apiAction
            )
        )
    }
}
