/*
 * Wire form of the fund-id table: State, Title and Data are read, and toRealResponse keeps only
 * the title and rows, so FundIdData never carries the state.
 */
package com.privovio.backend2.data.service.api

import com.google.gson.annotations.SerializedName
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

/**
 * [state] 1 is success, 0 and 3 are errors (see checkApiError).
 */
data class FundIdWithError(
    @SerializedName("State")
    val state: Int?,
    @SerializedName("Title")
    val title: List<String>?,
    @SerializedName("Data")
    val data: List<List<String?>?>?
) : CMoneyError(), IWithError<FundIdData> {
    override fun toRealResponse(): FundIdData = FundIdData(title = title, data = data)
}
