/*
 * Gson reads a response whose "data" object holds a "tseOtcPosition" array of Inventory; either
 * level stays null when its key is missing.
 */
package com.privovio.backend2.virtualtrading2.service.api.tseotc.getinventory

import com.privovio.backend2.virtualtrading2.service.api.data.tseotc.inventory.Inventory
import com.google.gson.annotations.SerializedName

data class GetAllInventoryResponseBody(
    @SerializedName("data")
    val content : Data?
){
    data class Data(
        @SerializedName("tseOtcPosition")
        val inventoryList : List<Inventory>?
    )
}
