/*
 * JSON body for the custom-group stock search, sent with the capitalised keys AppId, MemberGuid
 * and Keyword.
 */
package com.privovio.backend2.customgroup.service.api.searchstocks

import com.google.gson.annotations.SerializedName

data class SearchStocksRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("MemberGuid")
    val memberGuid: String,
    @SerializedName("Keyword")
    val keyword: String
)
