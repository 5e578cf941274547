/*
 * Win count and total count of a member; both are nullable and are not combined here.
 */
package com.privovio.backend2.portal.service.api.getmemberperformance

import com.google.gson.annotations.SerializedName

data class GetMemberPerformance(
    @SerializedName("WinCount")
    val winCount: Int?,
    @SerializedName("TotalCount")
    val totalCount: Int?
)
