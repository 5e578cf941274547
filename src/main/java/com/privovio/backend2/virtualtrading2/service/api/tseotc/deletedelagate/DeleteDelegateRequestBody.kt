/*
 * Gson body naming one order to remove, keyed by PascalCase names.
 */
package com.privovio.backend2.virtualtrading2.service.api.tseotc.deletedelagate

import com.google.gson.annotations.SerializedName

data class DeleteDelegateRequestBody(
    @SerializedName("AccountId")
    val accountId: Long,
    @SerializedName("GroupId")
    val groupId: Long,
    @SerializedName("DelegateId")
    val delegateId: Long
)
