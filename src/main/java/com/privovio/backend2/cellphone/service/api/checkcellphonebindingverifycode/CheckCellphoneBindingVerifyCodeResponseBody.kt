package com.privovio.backend2.cellphone.service.api.checkcellphonebindingverifycode

/**
 * @param isSuccess true: 手機已綁定
 */
data class CheckCellphoneBindingVerifyCodeResponseBody(
    val isSuccess: Boolean?
)
