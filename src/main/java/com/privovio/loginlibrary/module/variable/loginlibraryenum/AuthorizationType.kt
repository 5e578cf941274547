package com.privovio.loginlibrary.module.variable.loginlibraryenum

import com.privovio.backend2.authorization.service.api.getexpiredtime.Type

/**
 * The authorizations a host asks about at login, with the backend2 authorization type of each.
 */
enum class AuthorizationType(val type: Type) {
    MOBILE_PAID(Type.App)
}
