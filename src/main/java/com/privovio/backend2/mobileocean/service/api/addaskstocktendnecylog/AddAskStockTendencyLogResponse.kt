/*
 * Gson-mapped stock tendency log result carrying only a success flag.
 */
package com.privovio.backend2.mobileocean.service.api.addaskstocktendnecylog

import com.google.gson.annotations.SerializedName

data class AddAskStockTendencyLogResponse(
    /**
     * 是否成功
     */
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
)//no error
