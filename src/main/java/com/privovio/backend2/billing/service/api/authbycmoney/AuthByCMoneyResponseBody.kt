/*
 * Gson parses a reply with a single nullable flag, accepting its key in either capitalisation.
 */
package com.privovio.backend2.billing.service.api.authbycmoney

import com.google.gson.annotations.SerializedName

internal data class AuthByCMoneyResponseBody(
    @SerializedName(
        value = "autorenewalingByCmoney",
        alternate = ["AutorenewalingByCmoney"]
    )
    val isAuth: Boolean?
)
