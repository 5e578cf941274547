/*
 * Reads one mood entry from JSON, which ResponseContent holds as its optional moodType.
 */
package com.privovio.datingvoice.model.service.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String, so any key missing from the JSON stays null.
 */
data class ResponseMood(
    @SerializedName("emoji")
    val emoji: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("moodName")
    val moodName: String?,
    @SerializedName("reaction")
    val reaction: String?,
    @SerializedName("preposition")
    val preposition: String?,
    @SerializedName("tag")
    val tag: String?
)
