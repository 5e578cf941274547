/*
 * Gson request body whose two fields serialize under the capitalized JSON keys AccountInvestType
 * and CardSn.
 */
package com.privovio.backend2.virtualtrading2.service.api.createaccount

import com.google.gson.annotations.SerializedName

data class CreateAccountRequestBody(
    @SerializedName("AccountInvestType")
    val accountInvestType: Int,
    @SerializedName("CardSn")
    val cardSn: Long
)
