/*
 * JSON body that pairs the search keyword with a list of market types, each with its subtypes.
 */
package com.privovio.backend2.customgroup2.service.api.searchstocksbymarkettype

import com.google.gson.annotations.SerializedName
import com.privovio.backend2.customgroup2.service.api.data.RequestMarketType

data class SearchStocksByMarketTypeRequestBody(
    @SerializedName("keyword")
    val keyword: String,
    @SerializedName("marketTypes")
    val marketTypes: List<RequestMarketType>
)
