/*
 * Reply to getMemberBonus; the Bonus key maps to a nullable Int count.
 */
package com.privovio.backend2.common.service.api.getmemberbonus

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.google.gson.annotations.SerializedName

data class GetMemberBonusResponseBody(
    @SerializedName("Bonus")
    val bonus: Int?
) : CMoneyError()
