/*
 * Gson-mapped stock tendency log response that also carries the inherited CMoneyError fields.
 * Callers convert it into the plain response once checks pass.
 */
package com.privovio.backend2.mobileocean.service.api.addaskstocktendnecylog

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class AddAskStockTendencyLogResponseWithError(
    /**
     * 是否成功
     */
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError(), IWithError<AddAskStockTendencyLogResponse> {

    override fun toRealResponse(): AddAskStockTendencyLogResponse {
        // Only isSuccess is carried over, so every inherited error field is dropped.
        return AddAskStockTendencyLogResponse(isSuccess)
    }
}
