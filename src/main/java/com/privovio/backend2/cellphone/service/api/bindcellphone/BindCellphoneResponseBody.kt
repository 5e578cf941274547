package com.privovio.backend2.cellphone.service.api.bindcellphone

/**
 * @param isSuccess true: 綁定驗證碼已送出
 */
data class BindCellphoneResponseBody(
    val isSuccess: Boolean?
)
