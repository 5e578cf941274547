/*
 * Wraps one query string, serialized by Gson under the key query.
 */
package com.privovio.backend2.virtualtrading2.service.api.tseotc.getdelegatebyid

import com.google.gson.annotations.SerializedName

data class GetDelegateByIdRequestBody(
    @SerializedName("query")
    val query: String
) {
}
