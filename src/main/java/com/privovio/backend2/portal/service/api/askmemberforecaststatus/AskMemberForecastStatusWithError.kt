/*
 * Extends CMoneyError and implements IWithError, so one parsed reply serves as the error type and,
 * through toRealResponse, yields an AskMemberForecastStatus.
 */
package com.privovio.backend2.portal.service.api.askmemberforecaststatus

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class AskMemberForecastStatusWithError(
    @SerializedName("IsCorrect")
    val isCorrect: Boolean?
) : CMoneyError(), IWithError<AskMemberForecastStatus> {
    /**
     * Copies isCorrect as it is, null included, and no error data carries over into the result.
     */
    override fun toRealResponse(): AskMemberForecastStatus = AskMemberForecastStatus(
        isCorrect = isCorrect
    )
}
