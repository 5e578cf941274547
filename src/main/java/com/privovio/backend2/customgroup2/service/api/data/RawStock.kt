package com.privovio.backend2.customgroup2.service.api.data

import com.google.gson.annotations.SerializedName

/**
 * 關注股票
 */
data class RawStock(

    /**
     * 股票代碼
     */
    @SerializedName("key")
    val id: String?,

    /**
     * 股票名稱
     */
    @SerializedName("name")
    val name: String?,

    /**
     * enum [MarketType.toValue]
     *
     * @see [MarketType]
     */
    @SerializedName("marketType")
    val marketType: Int?,

    /**
     * enum [StockType.toValue]
     *
     * @see [StockType]
     */
    @SerializedName("type")
    val type: Int?,
)
