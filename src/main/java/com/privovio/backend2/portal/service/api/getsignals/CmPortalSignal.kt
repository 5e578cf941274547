/*
 * Portal signals as a nullable list of strings.
 */
package com.privovio.backend2.portal.service.api.getsignals

import com.google.gson.annotations.SerializedName

data class CmPortalSignal(
    @SerializedName("Signals")
    val signals: List<String>?
)
