/*
 * Gson request body carrying one userInfoKey field in its JSON.
 */
package com.privovio.backend2.crawlsetting.service.api.gettaishincastatus

import com.google.gson.annotations.SerializedName

data class GetTaishinCaStatusRequestBody(
    @SerializedName("userInfoKey") val userInfoKey: String
)
