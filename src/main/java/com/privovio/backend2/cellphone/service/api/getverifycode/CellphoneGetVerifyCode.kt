package com.privovio.backend2.cellphone.service.api.getverifycode

/**
 * @param isSuccess true: 簡訊驗證碼已送出
 */
data class CellphoneGetVerifyCode(
    val isSuccess: Boolean?
)
