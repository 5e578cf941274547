/*
 * Holds the purchase reply, read by Gson from the instanceSn key.
 */
package com.privovio.backend2.vtwebapi.service.api.purchaseproductcard

import com.google.gson.annotations.SerializedName

data class PurchaseProductCardResponseBody(
    /**
     * 成功購買的圖鑑id
     */
    @SerializedName("instanceSn")
    val instanceSn: Long
)
