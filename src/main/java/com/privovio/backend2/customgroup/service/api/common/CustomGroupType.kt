package com.privovio.backend2.customgroup.service.api.common

/**
 * 自訂群組類型; the server receives its name.
 */
enum class CustomGroupType {
    Stock
}
