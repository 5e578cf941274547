/*
 * Request body holding one query string, which Gson writes under the JSON key "query".
 */
package com.privovio.backend2.virtualtrading2.service.api.tseotc.getinventory

import com.google.gson.annotations.SerializedName

data class GetAllInventoryRequestBody(
    @SerializedName("query")
    val query: String
)
