/*
 * Reply to invocationSerialNumber; IsSuccess stays null when the reply omits that key.
 */
package com.privovio.backend2.common.service.api.invocationserial

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.google.gson.annotations.SerializedName

data class InvocationSerialComplete(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError()
