/*
 * Gson request body that sends a list of accounts under the key Accounts, each entry a nested
 * Account.
 */
package com.privovio.backend2.profile.service.api.linkpocketaccount

import com.google.gson.annotations.SerializedName

data class LinkPocketAccountRequestBody(
    @SerializedName("Accounts")
    val accounts: List<Account>
) {

    /**
     * Each entry serializes as Bcid and AccountId, and the property bicd maps to the key Bcid.
     */
    data class Account(
        @SerializedName("Bcid")
        val bicd: String,
        @SerializedName("AccountId")
        val accountId: String
    )
}
