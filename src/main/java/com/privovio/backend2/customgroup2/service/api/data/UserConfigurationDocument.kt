/*
 * Wire form of the user configuration: a documentOrders map from group id to order.
 */
package com.privovio.backend2.customgroup2.service.api.data

import com.google.gson.annotations.SerializedName

data class UserConfigurationDocument(
    @SerializedName("documentOrders")
    val documentOrders: Map<String, Int>?
)
