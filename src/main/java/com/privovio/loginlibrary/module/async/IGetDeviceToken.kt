package com.privovio.loginlibrary.module.async

/**
 * Reads the device's advertising id and keeps it for the login flows.
 */
interface IGetDeviceToken {
    suspend fun saveDeviceToken(): Result<String>
}
