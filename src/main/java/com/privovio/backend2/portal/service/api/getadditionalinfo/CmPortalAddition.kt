/*
 * Additional portal content as a single nullable Content string.
 */
package com.privovio.backend2.portal.service.api.getadditionalinfo

import com.google.gson.annotations.SerializedName

data class CmPortalAddition(
    @SerializedName("Content")
    val content: String?
)
