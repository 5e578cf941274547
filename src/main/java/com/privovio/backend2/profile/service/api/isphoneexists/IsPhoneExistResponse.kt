package com.privovio.backend2.profile.service.api.isphoneexists

/**
 * result is nullable, so a missing field reads as null, not false.
 */
data class IsPhoneExistResponse(
    /**
     * true: 手機存在 false: 手機不存在
     */
    val result: Boolean?
)
