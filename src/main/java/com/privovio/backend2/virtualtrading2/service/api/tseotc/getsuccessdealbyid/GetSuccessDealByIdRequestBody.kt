/*
 * Request body carrying one query string, serialized by Gson as "query".
 */
package com.privovio.backend2.virtualtrading2.service.api.tseotc.getsuccessdealbyid

import com.google.gson.annotations.SerializedName

data class GetSuccessDealByIdRequestBody(
    @SerializedName("query")
    val query : String
)
