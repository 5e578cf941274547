/*
 * Wire form of the traffic-light reply: the Records items are read, and toRealResponse passes that
 * list, or null, into GetTrafficLightRecord.
 */
package com.privovio.backend2.emilystock.service.api.gettrafficlightrecord

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetTrafficLightRecordWithError(
    @SerializedName("Records")
    val records: List<GetTrafficLightRecord.Item>?
) : CMoneyError(), IWithError<GetTrafficLightRecord> {
    override fun toRealResponse(): GetTrafficLightRecord = GetTrafficLightRecord(records = records)
}
