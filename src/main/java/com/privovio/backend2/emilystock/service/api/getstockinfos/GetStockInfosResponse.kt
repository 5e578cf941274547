/*
 * Stock list reply: StockInfos items, each with a CommKey and a Name, all of which may be null.
 */
package com.privovio.backend2.emilystock.service.api.getstockinfos

import com.google.gson.annotations.SerializedName

data class GetStockInfosResponse(
    @SerializedName("StockInfos")
    val stockInfos: List<StockInfo>?
) {
    data class StockInfo(
        @SerializedName("CommKey")
        val commKey: String?,
        @SerializedName("Name")
        val name: String?
    )
}
