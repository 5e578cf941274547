package com.privovio.backend2.cellphone.service.api.forgotpassword

/**
 * @param isSuccess true: 新密碼簡訊已送出
 */
data class CellphoneForgotPassword(
    val isSuccess: Boolean?
)
