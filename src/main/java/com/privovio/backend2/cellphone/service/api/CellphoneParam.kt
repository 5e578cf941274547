package com.privovio.backend2.cellphone.service.api

/**
 * @param countryCode 國碼, e.g. "886"
 * @param cellphoneNumber 手機號碼, e.g. "912345678"
 */
data class CellphoneParam(
    val countryCode: String,
    val cellphoneNumber: String
)
