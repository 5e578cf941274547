/*
 * Holds a response saying whether a trial may start and how many seconds remain, plus the error
 * fields inherited from CMoneyError.
 */
package com.privovio.backend2.common.service.api.starttrialtiming

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.google.gson.annotations.SerializedName

data class TrialBeginStatus(

    /*是否可開始試看*/
    @SerializedName("CanTrial")
    val canTrial : Boolean?,

    /*試看剩餘秒*/
    @SerializedName("TrialRemainingSeconds")
    val trialRemainingSeconds : Int?

): CMoneyError()
