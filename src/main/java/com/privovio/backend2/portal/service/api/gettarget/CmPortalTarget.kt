/*
 * Target commodity keys as a nullable list of strings.
 */
package com.privovio.backend2.portal.service.api.gettarget

import com.google.gson.annotations.SerializedName

data class CmPortalTarget(
    @SerializedName("CommKeys")
    val commKeys: List<String>?
)
