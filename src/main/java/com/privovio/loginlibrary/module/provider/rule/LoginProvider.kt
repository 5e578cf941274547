package com.privovio.loginlibrary.module.provider.rule

import com.privovio.loginlibrary.module.response.LoginResponse

/**
 * Logins against backend2; each stores the tokens it gets and fails with a LoginErrorException.
 */
interface LoginProvider {
    suspend fun emailLogin(account: String, password: String): Result<LoginResponse>
    suspend fun cellPhoneLogin(account: String, password: String): Result<LoginResponse>
    suspend fun facebookLogin(): Result<LoginResponse>
    suspend fun loginWithGoogleToken(idToken: String): Result<LoginResponse>
    suspend fun getAnonymousAccount(idToken: String): Result<LoginResponse>
}
