/*
 * Plain traffic-light result; the Item keys Key and Value also drive decoding in
 * GetTrafficLightRecordWithError.
 */
package com.privovio.backend2.emilystock.service.api.gettrafficlightrecord

import com.google.gson.annotations.SerializedName

data class GetTrafficLightRecord(
    val records: List<Item>?
) {
    data class Item(
        @SerializedName("Key")
        val key: String?,
        @SerializedName("Value")
        val value: Int?
    )
}
