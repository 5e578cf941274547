/*
 * JSON body for the document-based stock search, holding only keyword.
 */
package com.privovio.backend2.customgroup2.service.api.searchstocks

import com.google.gson.annotations.SerializedName

data class SearchStocksRequestBody(
    @SerializedName("keyword")
    val keyword: String
)
