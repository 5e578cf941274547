/*
 * Carries the result of a login: the login type, the member profile, and each authorization keyed
 * by authorization type and subject id.
 */
package com.privovio.loginlibrary.module.variable

import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthorizationType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import java.util.Date

/**
 * authType and expiredTime are deprecated in favour of authMap, where an entry is looked up with a
 * Pair, for example authMap[type to subjectId].
 */
data class LoginResultInfo(
    val LoginType: LoginType,
    val memberProfileData:MemberProfileData,
    @Deprecated(
        "replace to use property authMap by type and subjectId. Will remove after 2024/01/30",
        ReplaceWith("authMap")
    )
    val authType: AuthType,
    @Deprecated(
        "replace to use property authMap by type and subjectId. Will remove after 2024/01/30",
        ReplaceWith("authMap")
    )
    val expiredTime:Date,
    /**
     * 權限(type, subjectId) to Authorization
     */
    val authMap: Map<Pair<AuthorizationType, Long>, Authorization>
)
