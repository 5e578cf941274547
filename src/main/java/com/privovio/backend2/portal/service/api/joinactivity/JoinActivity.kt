/*
 * Outcome of joining an activity: a nullable success flag.
 */
package com.privovio.backend2.portal.service.api.joinactivity

import com.google.gson.annotations.SerializedName

data class JoinActivity(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
)
