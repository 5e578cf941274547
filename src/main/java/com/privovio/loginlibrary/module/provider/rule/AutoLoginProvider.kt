package com.privovio.loginlibrary.module.provider.rule

/**
 * Logs in again with the stored refresh token.
 */
interface AutoLoginProvider {
    suspend fun autoLogin(): Result<Unit>
}
