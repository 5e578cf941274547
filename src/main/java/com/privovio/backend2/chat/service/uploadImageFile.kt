/*
 * Uploads a photo file to url as one multipart form part and returns the checked response body
 * inside a Result.
 */
package com.privovio.backend2.chat.service

import com.privovio.backend2.base.extension.checkResponseBody
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

internal suspend fun ChatRoomWebImpl.uploadImageFile(
    photoFile: File,
    url: String
) = runCatching {
    // The file's bytes become the part body, typed multipart/form-data rather than an image type.
    val body: RequestBody =
        photoFile.asRequestBody(
            "multipart/form-data".toMediaType()
        )
    val multiPartBody: MultipartBody.Part = MultipartBody.Part.createFormData(
        name = "formFile",
        filename = photoFile.name,
        body = body
    )

    // Unlike the history calls, no authorization header is passed here.
    service.uploadImage(
        url = url,
        multiPartBody = multiPartBody
    ).checkResponseBody(
        gson = gson
    )
}
