/*
 * Runs a one-shot, callback-based token refresh on a background service. The singleUser flag
 * chooses between an is-latest check and a refresh-token request. The class acts as its own
 * ServiceManager but tracks and cancels nothing.
 */
package com.privovio.loginlibrary.module

import android.content.Context
import com.privovio.loginlibrary.module.service.base.GetServiceContract
import com.privovio.loginlibrary.module.service.base.ServiceManager
import com.privovio.loginlibrary.module.service.mobileservice.normal.IsLatestService
import com.privovio.loginlibrary.module.service.mobileservice.normal.RefreshTokenService
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode

@Deprecated(
    "建議自行串接相關服務，使用Coroutines進行管理. Will remove after 2024/01/30",
    ReplaceWith("Nothing"),
    level = DeprecationLevel.WARNING
)
class TokenRefreshing(
    private val context: Context,
    private val singleUser: Boolean,
    private val callback: () -> Unit,
    private val errorCallback: (EventCode, ApiAction) -> Unit
) : ServiceManager {
    /**
     * When singleUser is true, IsLatestService runs through autoSingleSignOn; otherwise
     * RefreshTokenService runs. The constructor's callbacks are passed on unchanged.
     */
    fun fire() {
        if (singleUser)
            autoSingleSignOn(
                context,
                this,
                callback,
                errorCallback
            )
        else
            refreshToken(
                context,
                this,
                callback,
                errorCallback
            )
    }

    /**
     * Each read builds a new empty list, so no service is ever kept here.
     */
    override val serviceCollection: MutableList<GetServiceContract<*, *>>
        get() = mutableListOf()

    override fun addService(service: GetServiceContract<*, *>) {
        //Intentionally left blank
        //no-op
    }

    /**
     * Services that have already started cannot be stopped through this object.
     */
    override fun cancelServices() {
        //Intentionally left blank
        //no-op
    }

    /**
     * When called from fire, this and serviceManager are the same object. Both are given to the
     * result event.
     */
    private fun autoSingleSignOn(
        context: Context,
        serviceManager: ServiceManager,
        callback: () -> Unit,
        errorCallback: (EventCode, ApiAction) -> Unit
    ) {
        // The result event is attached before the background start call.
        val fetchService = IsLatestService()
        fetchService.setResultEvent(
            AutoSingleSignOnResultEvent(
                context,
                errorCallback,
                this,
                serviceManager,
                callback
            )
        )
        fetchService.startGetServiceBackgroundThread(Unit, serviceManager)
    }

    /**
     * Marked internal rather than private, so other code in the module can call it directly with
     * its own ServiceManager.
     */
    internal fun refreshToken(
        context: Context,
        serviceManager: ServiceManager,
        callback: () -> Unit,
        errorCallback: (EventCode, ApiAction) -> Unit
    ) {
        // Its result event receives the success and error callbacks directly.
        val fetchService = RefreshTokenService()
        fetchService.setResultEvent(RefreshTokenResultEvent(context, callback, errorCallback))
        fetchService.startGetServiceBackgroundThread(Unit, serviceManager)
    }
}
