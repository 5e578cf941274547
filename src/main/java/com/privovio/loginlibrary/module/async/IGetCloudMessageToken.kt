package com.privovio.loginlibrary.module.async

/**
 * Gets the Firebase Messaging token and keeps it.
 */
interface IGetCloudMessageToken {
    suspend fun getToken(): Result<String>
}
