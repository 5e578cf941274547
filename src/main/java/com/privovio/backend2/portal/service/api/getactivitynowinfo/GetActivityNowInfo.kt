/*
 * Current activity state: whether the member joined, plus the bull and bear counts. All three are
 * nullable, so an absent key reads as null.
 */
package com.privovio.backend2.portal.service.api.getactivitynowinfo

import com.google.gson.annotations.SerializedName

data class GetActivityNowInfo(
    @SerializedName("IsJoined")
    val isJoined: Boolean?,
    @SerializedName("BullCount")
    val bullCount: Int?,
    @SerializedName("BearCount")
    val bearCount: Int?
)
