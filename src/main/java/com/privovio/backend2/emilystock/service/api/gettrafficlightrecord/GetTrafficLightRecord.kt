package com.privovio.backend2.emilystock.service.api.gettrafficlightrecord

data class GetTrafficLightRecord(
    val records: List<Item>?
) {
    data class Item(
        val key: String?,
        val value: Int?
    )
}
