package com.privovio.backend2.customgroup.service.api.getcustomlist

/**
 * 自選群組內容
 */
data class CustomList(
    val stocks: List<String>?
)
