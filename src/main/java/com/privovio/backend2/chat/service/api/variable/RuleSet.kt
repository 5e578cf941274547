/*
 * A rule set's id and name, both nullable when absent.
 */
package com.privovio.backend2.chat.service.api.variable

import com.google.gson.annotations.SerializedName

data class RuleSet(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("name")
    val name: String?
)
