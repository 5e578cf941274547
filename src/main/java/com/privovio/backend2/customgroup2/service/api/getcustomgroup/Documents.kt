/*
 * Wire form of a group query reply; documents is null when the documents key is absent.
 */
package com.privovio.backend2.customgroup2.service.api.getcustomgroup

import com.google.gson.annotations.SerializedName
import com.privovio.backend2.customgroup2.service.api.data.Document

data class Documents(
    @SerializedName("documents")
    val documents: List<Document>?
)
