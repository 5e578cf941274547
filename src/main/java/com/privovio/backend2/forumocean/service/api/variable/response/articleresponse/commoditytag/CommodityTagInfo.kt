/*
 * Gson-mapped tag for one commodity, pairing its key with BullOrBearInfo and StockType values.
 */
package com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.commoditytag

import com.google.gson.annotations.SerializedName

/**
 * Each field also accepts a capitalised JSON name when deserializing, but serializes under the
 * lowercase name.
 */
data class CommodityTagInfo(
    /**
     * Commodity key
     */
    @SerializedName(value = "key", alternate = ["Key"])
    val commodityKey: String?,

    /**
     * 多空方向
     */
    @SerializedName(value = "bullOrBear", alternate = ["BullOrBear"])
    val bullOrBear: BullOrBearInfo?,

    /**
     * 商品類型
     */
    @SerializedName(value = "type", alternate = ["Type"])
    val type: StockType?
)
