/*
 * Gson writes each of the three required request fields under the key named in its SerializedName.
 */
package com.privovio.backend2.imagerecognition.service.api.getpicturewords

import com.google.gson.annotations.SerializedName

data class PictureWordsRequestBody(
    @SerializedName("expectLength")
    val expectLength: Int,
    @SerializedName("usingService")
    val usingService: String,
    @SerializedName("base64Image")
    val base64Image: String
)
