package com.privovio.backend2.cellphone.service.api.register

/**
 * @param isSuccess true: 註冊成功
 */
data class CellphoneRegister(
    val isSuccess: Boolean?
)
