/*
 * Request body with one query string, which Gson writes under key "query".
 */
package com.privovio.backend2.virtualtrading2.service.api.tseotc.gettodayalldelegate

import com.google.gson.annotations.SerializedName

data class GetTodayAllDelegateRequestBody(
    @SerializedName("query")
    val query : String
)
