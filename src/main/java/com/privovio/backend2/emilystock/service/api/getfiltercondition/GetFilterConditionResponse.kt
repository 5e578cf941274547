package com.privovio.backend2.emilystock.service.api.getfiltercondition

import com.google.gson.annotations.SerializedName

/**
 * 篩選條件: each condition's name and the commKeys that meet it.
 */
data class GetFilterConditionResponse(
    @SerializedName("Conditions")
    val conditions: List<Condition>?
) {
    data class Condition(
        @SerializedName("Name")
        val name: String?,
        @SerializedName("CommKeys")
        val commKeys: List<String>?
    )
}
