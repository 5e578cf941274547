/*
 * Gson target that parses the same "Result" list as AskAllMemberLastForecastInfo while also
 * inheriting the CMoneyError fields. toRealResponse then drops the error part and yields the plain
 * model.
 */
package com.privovio.backend2.portal.service.api.askallmemberlastforecastinfo

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class AskAllMemberLastForecastInfoWithError(
    @SerializedName("Result")
    val result: List<StockLastForecastInfo>?
) : CMoneyError(), IWithError<AskAllMemberLastForecastInfo> {
    /**
     * Passes the same list reference through, so a null result stays null.
     */
    override fun toRealResponse(): AskAllMemberLastForecastInfo = AskAllMemberLastForecastInfo(
        result = result
    )
}
