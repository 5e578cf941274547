/*
 * Wire form of the target stock infos reply: the Consensus items are read, and toRealResponse
 * passes that list, or null, into GetTargetStockInfos.
 */
package com.privovio.backend2.emilystock.service.api.gettargetstockinfos

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetTargetStockInfosWithError(
    @SerializedName("Consensus")
    val consensus: List<GetTargetStockInfos.Item>?
) : CMoneyError(), IWithError<GetTargetStockInfos> {
    override fun toRealResponse(): GetTargetStockInfos = GetTargetStockInfos(consensus = consensus)
}
