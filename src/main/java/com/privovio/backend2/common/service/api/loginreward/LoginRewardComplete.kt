/*
 * Reply to loginReward; IsSuccess and the Bonus amount are read separately, and each may be null.
 */
package com.privovio.backend2.common.service.api.loginreward

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.google.gson.annotations.SerializedName

data class LoginRewardComplete(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?,
    @SerializedName("Bonus")
    val bonus: Int?
) : CMoneyError()
