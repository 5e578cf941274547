/*
 * Turns backend2's hasAuth answer for one subject into the library's Authorization, passing the
 * enum's type value and the subject id.
 */
package com.privovio.loginlibrary.module.provider.rule

import com.privovio.backend2.authorization.service.AuthorizationWeb
import com.privovio.loginlibrary.module.variable.Authorization
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthorizationType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The member's authorization for one subject, from backend2's authorization service.
 */
class AuthProvider : KoinComponent {
    /**
     * A null answer, or one whose isAuth is not true, counts as expired, and a missing expiredTime
     * becomes 0; for example, a null auth gives isExpired true and expireTime 0.
     */
    suspend fun getAuthorization(type: AuthorizationType, subjectId: Long): Result<Authorization> =
        get<AuthorizationWeb>().hasAuth(type.type, subjectId).map { auth ->
            Authorization(
                isExpired = auth?.isAuth != true,
                expireTime = auth?.expiredTime ?: 0
            )
        }
}
