/*
 * Response wrapper holding the win and total counts beside the inherited CMoneyError part;
 * toRealResponse keeps only the two counts.
 */
package com.privovio.backend2.portal.service.api.getmemberperformance

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetMemberPerformanceWithError(
    @SerializedName("WinCount")
    val winCount: Int?,
    @SerializedName("TotalCount")
    val totalCount: Int?
) : CMoneyError(), IWithError<GetMemberPerformance> {
    /**
     * The counts are copied unchanged, so a caller dividing them still needs its own null and zero
     * checks.
     */
    override fun toRealResponse(): GetMemberPerformance = GetMemberPerformance(
        winCount = winCount,
        totalCount = totalCount
    )
}
