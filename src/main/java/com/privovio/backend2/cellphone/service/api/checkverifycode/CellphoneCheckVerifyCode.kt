package com.privovio.backend2.cellphone.service.api.checkverifycode

/**
 * @param isSuccess true: 驗證碼正確
 */
data class CellphoneCheckVerifyCode(
    val isSuccess: Boolean?
)
