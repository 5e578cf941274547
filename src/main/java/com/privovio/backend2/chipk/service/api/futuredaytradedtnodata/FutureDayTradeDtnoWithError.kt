/*
 * Gson reads the same Title and Data keys as FutureDayTradeDtnoData into this CMoneyError
 * subclass, which toRealResponse turns into the plain payload.
 */
package com.privovio.backend2.chipk.service.api.futuredaytradedtnodata

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class FutureDayTradeDtnoWithError(
    @SerializedName("Title")
    val title : List<String>?,
    @SerializedName("Data")
    val data : List<String>?
) : CMoneyError(), IWithError<FutureDayTradeDtnoData>{
    /**
     * Passes both list references through unchanged, nulls included.
     */
    override fun toRealResponse(): FutureDayTradeDtnoData {
        return FutureDayTradeDtnoData(
            title = title,
            data = data
        )
    }
}
