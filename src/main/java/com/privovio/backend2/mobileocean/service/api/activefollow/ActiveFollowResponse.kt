/*
 * Gson-mapped active follow result with a success flag and message, without error details.
 */
package com.privovio.backend2.mobileocean.service.api.activefollow

import com.google.gson.annotations.SerializedName

data class ActiveFollowResponse(
    /**
     * 是否成功
     */
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?,
    @SerializedName("Message")
    val message: String?
)//no error
