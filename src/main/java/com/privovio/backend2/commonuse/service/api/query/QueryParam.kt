/*
 * Holds one query string, which Gson writes under the JSON key "query".
 */
package com.privovio.backend2.commonuse.service.api.query

import com.google.gson.annotations.SerializedName

data class QueryParam(
    @SerializedName("query")
    val query: String,
)
