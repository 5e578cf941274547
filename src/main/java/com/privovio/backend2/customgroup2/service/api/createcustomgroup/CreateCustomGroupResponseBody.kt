package com.privovio.backend2.customgroup2.service.api.createcustomgroup

import com.google.gson.annotations.SerializedName

/**
 * [CustomGroup2Web.createCustomGroup] response body
 */
data class CreateCustomGroupResponseBody(
    /**
     * id
     */
    @SerializedName("id")
    val id: String?
)
