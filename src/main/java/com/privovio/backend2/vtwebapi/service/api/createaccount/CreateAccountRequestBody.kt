/*
 * Gson body for creating an account from a card. [type] holds an AccountType.typeNum, for example
 * 1 for Stock.
 */
package com.privovio.backend2.vtwebapi.service.api.createaccount

import com.google.gson.annotations.SerializedName

data class CreateAccountRequestBody(
    @SerializedName("type")
    val type: Int,
    @SerializedName("isn")
    val isn: Long
)
