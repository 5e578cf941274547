package com.privovio.backend2.customgroup2.service.api.data

import com.google.gson.annotations.SerializedName

/**
 * 配置文件
 */
data class Document(

    /**
     * id
     */
    @SerializedName(value = "id", alternate = ["Id"])
    val id: String? = null,

    /**
     * 名稱
     */
    @SerializedName(value = "displayName", alternate = ["DisplayName"])
    val displayName: String?,

    /**
     * enum [String]
     *
     * @see[DocMarketType.toString]
     */
    @SerializedName(value = "marketType", alternate = ["MarketType"])
    val marketType: String?,

    /**
     * 類型 預設是 StockGroup
     */
    @SerializedName(value = "type", alternate = ["Type"])
    val type: String? = "StockGroup",

    /**
     * 股票列表
     */
    @SerializedName(value = "stocks", alternate = ["Stocks"])
    val stocks: List<String>?,

    )
