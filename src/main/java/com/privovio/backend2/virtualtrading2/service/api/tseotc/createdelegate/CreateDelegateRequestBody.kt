/*
 * Gson body for placing a tseotc order. Each SerializedName fixes the PascalCase JSON key, so
 * renaming a property does not change what is sent.
 */
package com.privovio.backend2.virtualtrading2.service.api.tseotc.createdelegate

import com.google.gson.annotations.SerializedName

/**
 * Price and volume go as strings, not numbers; the other codes go as numbers.
 */
data class CreateDelegateRequestBody(
    @SerializedName("AccountId")
    val accountId: Long,
    @SerializedName("BuySellType")
    val buySellType: Int,
    @SerializedName("CommodityId")
    val commodityId: String,
    @SerializedName("SubsistingType")
    val subsistingType: Int,
    @SerializedName("GroupId")
    val groupId: Long,
    @SerializedName("DelegatePrice")
    val delegatePrice: String,
    @SerializedName("DelegateVolume")
    val delegateVolume: String,
    @SerializedName("MarketUnit")
    val marketUnit: Int,
    @SerializedName("TransactionType")
    val transactionType: Int
)
