/*
 * IsCorrect is a nullable Boolean, so an absent value stays distinct from false.
 */
package com.privovio.backend2.portal.service.api.askmemberforecaststatus

import com.google.gson.annotations.SerializedName

data class AskMemberForecastStatus(
    @SerializedName("IsCorrect")
    val isCorrect: Boolean?
)
