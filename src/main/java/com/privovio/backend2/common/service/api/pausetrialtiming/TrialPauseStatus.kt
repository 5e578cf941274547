package com.privovio.backend2.common.service.api.pausetrialtiming

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.google.gson.annotations.SerializedName

/**
 * /*試看剩餘秒*/ trialRemainingSeconds
 */
data class TrialPauseStatus(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?,
    @SerializedName("TrialRemainingSeconds")
    val trialRemainingSeconds: Int?
) : CMoneyError()
