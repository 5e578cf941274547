/*
 * Plain constitution result; the Item keys Key and Value also drive decoding in
 * GetTargetConstitutionWithError.
 */
package com.privovio.backend2.emilystock.service.api.gettargetconstitution

import com.google.gson.annotations.SerializedName

data class GetTargetConstitution(
    val constitutions: List<Item>?
) {
    data class Item(
        @SerializedName("Key")
        val key: String?,
        @SerializedName("Value")
        val value: Int?
    )
}
