/*
 * Gson maps the "EmilyCommKeys" JSON field into a nullable list, alongside inherited CMoneyError
 * fields.
 */
package com.privovio.backend2.emilystock.service.api.getemilycommkeys

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.google.gson.annotations.SerializedName

data class GetEmilyCommKeysResponse(
    @SerializedName("EmilyCommKeys")
    val emilyCommKeys: List<String>?,
) : CMoneyError()
