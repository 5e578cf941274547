/*
 * Carries a product card purchase request; Gson maps each property to the JSON key named in its
 * SerializedName annotation.
 */
package com.privovio.backend2.vtwebapi.service.api.purchaseproductcard

import com.google.gson.annotations.SerializedName

data class PurchaseProductCardRequestBody(
    /**
     * 成員pk
     */
    @SerializedName("giftFromMember")
    val giftFromMember: Int,

    /**
     * 參團訊息發文者會員編號
     */
    @SerializedName("ownerMemberPk")
    val ownerMemberPk: Int,

    /**
     * 產品編號
     */
    @SerializedName("productSn")
    val productSn: Long
)
