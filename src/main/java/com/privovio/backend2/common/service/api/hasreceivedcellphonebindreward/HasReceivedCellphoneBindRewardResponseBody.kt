/*
 * Reply to hasReceivedCellphoneBindReward; a missing HasReceived key leaves the field null rather
 * than false.
 */
package com.privovio.backend2.common.service.api.hasreceivedcellphonebindreward

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.google.gson.annotations.SerializedName

data class HasReceivedCellphoneBindRewardResponseBody(
    @SerializedName("HasReceived")
    val hasReceived: Boolean?
) : CMoneyError()
