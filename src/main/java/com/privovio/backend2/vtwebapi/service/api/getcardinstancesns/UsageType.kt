package com.privovio.backend2.vtwebapi.service.api.getcardinstancesns

/**
 * 卡片用途; the server receives [typeNum].
 */
enum class UsageType(val typeNum: Int) {
    CreateAccount(1)
}
