/*
 * Gson-mapped media entry whose keys parse whether lowercase or capitalized, like "url" or "Url";
 * output uses lowercase.
 */
package com.privovio.backend2.forumocean.service.api.variable.response.mediatype

import com.google.gson.annotations.SerializedName

data class MediaTypeInfo(
    @SerializedName(value = "mediaType", alternate = ["MediaType"]) val type: TypeInfo?,
    @SerializedName(value = "url", alternate = ["Url"]) val url: String?,
)
