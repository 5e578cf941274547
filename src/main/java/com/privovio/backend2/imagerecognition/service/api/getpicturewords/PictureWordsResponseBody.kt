package com.privovio.backend2.imagerecognition.service.api.getpicturewords

import com.google.gson.annotations.SerializedName

/**
 * The words found in the picture.
 */
data class PictureWordsResponseBody(
    @SerializedName("words")
    val words: List<String>?
)
