package com.privovio.backend2.emilystock.service.api.gettargetstockinfos

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetTargetStockInfosWithError(
    @SerializedName("Consensus")
    val consensus: List<Item>?
) : CMoneyError(), IWithError<GetTargetStockInfos> {
    data class Item(
        @SerializedName("Key")
        val key: String?,
        @SerializedName("Value")
        val value: Int?
    )

    override fun toRealResponse(): GetTargetStockInfos = GetTargetStockInfos(consensus = consensus?.map { GetTargetStockInfos.Item(it.key, it.value) })
}
