/*
 * One entry of getSubjectAllAuthorizationRequests: a user id, a role name and a creation time,
 * each nullable.
 */
package com.privovio.backend2.chat.service.api.getsubjectallrequests.response

import com.google.gson.annotations.SerializedName

data class AuthorizationRequestResponseBody(
    @SerializedName("userId")
    val userId: Long?,
    @SerializedName("role")
    val role: String?,
    @SerializedName("createTime")
    val createTime: Long?
)
