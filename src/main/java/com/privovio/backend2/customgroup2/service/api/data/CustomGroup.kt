package com.privovio.backend2.customgroup2.service.api.data

/**
 * 自訂群組
 */
data class CustomGroup(

    /**
     * id
     */
    val id: String,

    /**
     * 群組名稱
     */
    val name: String?,

    /**
     * enum [DocMarketType]
     */
    val marketType: DocMarketType?,

    /**
     * 股票號碼
     */
    val stocks: List<String>?,

)
