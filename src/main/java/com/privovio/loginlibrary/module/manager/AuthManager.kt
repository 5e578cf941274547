/*
 * Fetches authorizations from the AuthProvider and remembers each by (type, subject id), the last
 * fetch for a key replacing the one before it. getAuthTypeAndExpiredTime reads only this cache. It
 * reports FREE until the app's MOBILE_PAID authorization has been fetched through
 * getAuthorization.
 */
package com.privovio.loginlibrary.module.manager

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.loginlibrary.module.provider.rule.AuthProvider
import com.privovio.loginlibrary.module.variable.Authorization
import com.privovio.loginlibrary.module.variable.LoginErrorException
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthorizationType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * The member's authorizations fetched at login, kept by (type, subject id).
 */
class AuthManager(
    private val globalBackend2Manager: GlobalBackend2Manager,
    private val authProvider: AuthProvider
) {
    /**
     * A concurrent map, so suspend callers resuming on different threads can write to it.
     */
    private val cache = ConcurrentHashMap<Pair<AuthorizationType, Long>, Authorization>()

    suspend fun getAuthorization(type: AuthorizationType, subjectId: Long): Authorization {
        // Any provider failure becomes a LoginErrorException with SERVER_ERROR and DEFAULT,
        // dropping the cause and leaving the cache unchanged.
        val authorization = authProvider.getAuthorization(type, subjectId).getOrElse {
            throw LoginErrorException(EventCode.SERVER_ERROR, ApiAction.DEFAULT)
        }
        cache[type to subjectId] = authorization
        return authorization
    }

    /**
     * The app's paid authorization as the old pair: MOBILE with its expiry when it holds, else FREE.
     */
    @Suppress("DEPRECATION")
    suspend fun getAuthTypeAndExpiredTime(): Pair<AuthType, Date> {
        val app = cache[AuthorizationType.MOBILE_PAID to globalBackend2Manager.appId.toLong()]
            ?: return AuthType.FREE to Date(0)
        val type = if (app.isExpired) AuthType.FREE else AuthType.MOBILE
        // expireTime times 1000 gives Date's milliseconds, so 1,700,000,000 becomes
        // 1,700,000,000,000 ms. An expired authorization still returns its date, paired with FREE.
        return type to Date(app.expireTime * 1000)
    }

    /**
     * A copy of the map, so later fetches don't change the map the caller holds.
     */
    suspend fun getAllAuthFromCache(): Map<Pair<AuthorizationType, Long>, Authorization> = cache.toMap()
}
