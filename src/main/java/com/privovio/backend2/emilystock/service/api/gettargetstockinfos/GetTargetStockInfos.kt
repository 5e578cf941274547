/*
 * Plain consensus result; the Item keys Key and Value also drive decoding in
 * GetTargetStockInfosWithError.
 */
package com.privovio.backend2.emilystock.service.api.gettargetstockinfos

import com.google.gson.annotations.SerializedName

data class GetTargetStockInfos(
    val consensus: List<Item>?
) {
    data class Item(
        @SerializedName("Key")
        val key: String?,
        @SerializedName("Value")
        val value: Int?
    )
}
