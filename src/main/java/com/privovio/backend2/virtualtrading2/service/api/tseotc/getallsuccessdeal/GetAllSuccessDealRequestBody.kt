/*
 * Holds the query string that Gson serializes under the JSON key query.
 */
package com.privovio.backend2.virtualtrading2.service.api.tseotc.getallsuccessdeal

import com.google.gson.annotations.SerializedName

data class GetAllSuccessDealRequestBody(
    @SerializedName("query")
    val query: String
) {
}
