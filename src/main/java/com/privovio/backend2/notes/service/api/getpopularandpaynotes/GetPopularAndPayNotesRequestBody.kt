/*
 * Gson writes these three required values under the keys AppId, BlogId and Count; none of them can
 * be null.
 */
package com.privovio.backend2.notes.service.api.getpopularandpaynotes

import com.google.gson.annotations.SerializedName

data class GetPopularAndPayNotesRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("BlogId")
    val blogId: Long,
    @SerializedName("Count")
    val count: Int
)
