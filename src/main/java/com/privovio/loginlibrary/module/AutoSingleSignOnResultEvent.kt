/*
 * Continues auto sign-on after the latest-token check. Success runs the flow's callback at once.
 * Any failure hands over to TokenRefreshing with the same callback and errorCallback, so the flow
 * still ends through one of them.
 */
package com.privovio.loginlibrary.module

import android.content.Context
import com.privovio.loginlibrary.module.service.base.ServiceManager
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode

/**
 * The result of [com.privovio.loginlibrary.module.service.mobileservice.normal.IsLatestService]:
 * a latest token is done; otherwise the token is refreshed, under [serviceManager].
 */
internal class AutoSingleSignOnResultEvent(
    private val context: Context,
    private val errorCallback: (EventCode, ApiAction) -> Unit,
    private val tokenRefreshing: TokenRefreshing,
    private val serviceManager: ServiceManager,
    private val callback: () -> Unit
) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        if (result.isSuccess) {
            callback()
        } else {
            // The failure's cause is dropped here; only the refresh decides which error is
            // reported.
            tokenRefreshing.refreshToken(context, serviceManager, callback, errorCallback)
        }
    }
}
