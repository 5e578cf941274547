/*
 * Gson reads any value other than "1" or "-1" as null, not as an error.
 */
package com.privovio.backend2.portal.service.api

import com.google.gson.annotations.SerializedName

/**
 * 看漲／看跌, sent as 1 and -1.
 */
enum class ForecastValue {
    @SerializedName("1")
    BULL,

    @SerializedName("-1")
    BEAR
}
