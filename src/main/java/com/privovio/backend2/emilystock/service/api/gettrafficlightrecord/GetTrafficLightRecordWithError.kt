package com.privovio.backend2.emilystock.service.api.gettrafficlightrecord

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetTrafficLightRecordWithError(
    @SerializedName("Records")
    val records: List<Item>?
) : CMoneyError(), IWithError<GetTrafficLightRecord> {
    data class Item(
        @SerializedName("Key")
        val key: String?,
        @SerializedName("Value")
        val value: Int?
    )

    override fun toRealResponse(): GetTrafficLightRecord = GetTrafficLightRecord(records = records?.map { GetTrafficLightRecord.Item(it.key, it.value) })
}
