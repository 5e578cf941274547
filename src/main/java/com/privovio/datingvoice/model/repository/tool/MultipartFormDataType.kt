/*
 * Upload categories with integer codes, sent as plain-text multipart fields.
 */
package com.privovio.datingvoice.model.repository.tool

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

enum class MultipartFormDataType(
    val value: Int
) {
    IMAGE(0),
    AUDIO(1),
    FILE(2);

    /**
     * IMAGE becomes body text "0", typed text/plain.
     */
    fun toRequestBody(): RequestBody = value.toString().toRequestBody("text/plain".toMediaTypeOrNull())
}
