package com.privovio.backend2.emilystock.service.api.gettargetstockinfos

data class GetTargetStockInfos(
    val consensus: List<Item>?
) {
    data class Item(
        val key: String?,
        val value: Int?
    )
}
