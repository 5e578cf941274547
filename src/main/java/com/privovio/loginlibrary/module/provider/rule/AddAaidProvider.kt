/*
 * Reads the stored advertising id and sends it to CommonWeb, keeping only whether the call
 * succeeded or failed.
 */
package com.privovio.loginlibrary.module.provider.rule

import com.privovio.backend2.common.service.CommonWeb
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Registers the device's advertising id (saved by the device-token getter) with backend2.
 */
class AddAaidProvider : KoinComponent {
    suspend fun addAaid(): Result<Unit> {
        val aaid = get<LoginLibrarySharedPreferenceManager>().aaid
        // A blank id fails at once, before any network call.
        if (aaid.isBlank()) return Result.failure(IllegalStateException("No advertising id"))
        // map { } drops the response body and leaves a Result of Unit.
        return get<CommonWeb>().addDeviceIdentification(aaid).map { }
    }
}
