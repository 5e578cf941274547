package com.privovio.backend2.vtwebapi.service.api.createaccount

/**
 * 帳戶類型; the server receives [typeNum].
 */
enum class AccountType(val typeNum: Int) {
    Stock(1)
}
