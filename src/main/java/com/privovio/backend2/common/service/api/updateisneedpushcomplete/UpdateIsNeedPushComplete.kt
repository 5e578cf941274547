/*
 * Response body whose IsSuccess flag Gson reads into a nullable Boolean, next to the CMoneyError
 * fields.
 */
package com.privovio.backend2.common.service.api.updateisneedpushcomplete

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.google.gson.annotations.SerializedName

data class UpdateIsNeedPushComplete(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?,
) : CMoneyError()
