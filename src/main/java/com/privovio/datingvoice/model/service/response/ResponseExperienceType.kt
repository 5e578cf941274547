/*
 * Reads one experience type entry from JSON, with every field nullable.
 */
package com.privovio.datingvoice.model.service.response

import com.google.gson.annotations.SerializedName

/**
 * Each key absent from the JSON stays null.
 */
data class ResponseExperienceType(
    @SerializedName("experienceTypeId")
    val experienceTypeId: String?,
    @SerializedName("userExperienceName")
    val userExperienceName: String?,
    @SerializedName("tag")
    val tag: String?
)
