/*
 * Gson parses an auth reply (type, expiry text, code, message) from PascalCase or camelCase keys,
 * and ISuccess exposes it as a success test plus an error code and message.
 */
package com.privovio.backend2.billing.service.api.getappauth

import com.privovio.backend2.base.model.response.error.ISuccess
import com.google.gson.annotations.SerializedName

internal data class GetAppAuthResponseBody(
    @SerializedName(value = "AuthType", alternate = ["authType"])
    val authType: Int?, //授權類型
    @SerializedName(value = "AuthExpTime", alternate = ["authExpTime"])
    val authExpTime: String?,//授權到期日
    @SerializedName(value = "ResponseCode", alternate = ["responseCode"])
    val responseCode: Int?, //回應代碼
    @SerializedName(value = "ResponseMsg", alternate = ["responseMsg"])
    val responseMsg: String?
) : ISuccess {
    /**
     * A missing code reports -1.
     */
    override val errorCode: Int
        get() = responseCode ?: -1
    /**
     * Only code 1 succeeds; a null or any other code counts as failure.
     */
    override val isResponseSuccess: Boolean
        get() = responseCode == 1
    /**
     * A null message becomes a fixed fallback text.
     */
    override val errorMessage: String
        get() = responseMsg ?: "Default Message"
}
