/*
 * Gson maps the JSON keys Title and Data into these two nullable string lists.
 */
package com.privovio.backend2.chipk.service.api.futuredaytradedtnodata

import com.google.gson.annotations.SerializedName

data class FutureDayTradeDtnoData(
    @SerializedName("Title")
    val title : List<String>?,
    @SerializedName("Data")
    val data : List<String>?
)
