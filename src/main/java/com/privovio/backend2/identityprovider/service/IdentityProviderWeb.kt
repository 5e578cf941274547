package com.privovio.backend2.identityprovider.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBody

/**
 * 會員登入與權杖服務. A wrong account or password fails with ServerException.
 */
interface IdentityProviderWeb {
    /**
     * The default domain is read from this manager at each call; it must end with "/".
     */
    val manager: GlobalBackend2Manager

    /**
     * @param password 密碼的 md5
     */
    suspend fun loginByEmail(
        email: String,
        password: String,
        domain: String = manager.domainUrl,
        url: String = "${domain}identity/token"
    ): Result<GetTokenResponseBody>

    /**
     * @param cellphone 已格式化的手機號碼
     * @param password 密碼的 md5
     */
    suspend fun loginByCellphone(
        cellphone: String,
        password: String,
        domain: String = manager.domainUrl,
        url: String = "${domain}identity/token"
    ): Result<GetTokenResponseBody>

    suspend fun loginByFacebook(
        facebookToken: String,
        domain: String = manager.domainUrl,
        url: String = "${domain}identity/token"
    ): Result<GetTokenResponseBody>

    /**
     * @param googleToken Google Sign-In 的 idToken
     */
    suspend fun loginByGoogle(
        googleToken: String,
        domain: String = manager.domainUrl,
        url: String = "${domain}identity/token"
    ): Result<GetTokenResponseBody>

    /**
     * @param token Firebase 匿名登入的 idToken
     */
    suspend fun loginByFirebaseAnonymousToken(
        token: String,
        domain: String = manager.domainUrl,
        url: String = "${domain}identity/token"
    ): Result<GetTokenResponseBody>

    /**
     * 以 refresh token 換新的權杖
     */
    suspend fun refreshToken(
        refreshToken: String,
        domain: String = manager.domainUrl,
        url: String = "${domain}identity/token"
    ): Result<GetTokenResponseBody>

    /**
     * 撤銷 refresh token (登出)
     */
    suspend fun revokeToken(
        refreshToken: String,
        domain: String = manager.domainUrl,
        url: String = "${domain}identity/token/revocation"
    ): Result<Unit>

    /**
     * 目前的 access token 是否仍為最新
     */
    suspend fun isTokenLatest(
        domain: String = manager.domainUrl,
        url: String = "${domain}identity/token/islatest"
    ): Result<Boolean>
}
