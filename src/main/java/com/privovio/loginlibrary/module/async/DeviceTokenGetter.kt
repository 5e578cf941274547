package com.privovio.loginlibrary.module.async

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the advertising id from Google Play services (off the main thread, as it asks) and
 * keeps it as the member's aaid.
 */
internal class DeviceTokenGetter(
    private val context: Context,
    private val sharedPreferenceManager: LoginLibrarySharedPreferenceManager
) : IGetDeviceToken {
    override suspend fun saveDeviceToken(): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val id = AdvertisingIdClient.getAdvertisingIdInfo(context).id
                ?: throw IllegalStateException("No advertising id")
            sharedPreferenceManager.aaid = id
            id
        }
    }
}
