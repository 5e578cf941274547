package com.privovio.backend2.base.model.response.error

import com.google.gson.annotations.SerializedName

/**
 * The error a server puts in a body, e.g. {"Error":{"Code":101,"Message":"..."}}; detail is null when
 * the body carries none.
 */
open class CMoneyError(
    @SerializedName(value = "Error", alternate = ["error"])
    val detail: Detail? = null,
    @SerializedName(value = "Message", alternate = ["message"])
    val message: String? = null
) {
    data class Detail(
        @SerializedName(value = "Code", alternate = ["code"])
        val code: Int?,
        @SerializedName(value = "Message", alternate = ["message"])
        val message: String?
    )
}
