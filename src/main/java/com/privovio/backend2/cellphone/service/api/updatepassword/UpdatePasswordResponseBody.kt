package com.privovio.backend2.cellphone.service.api.updatepassword

/**
 * @param isSuccess true: 密碼已更新
 */
data class UpdatePasswordResponseBody(
    val isSuccess: Boolean?
)
