/*
 * Uploads an image file as multipart form data on the IO dispatcher, tagged with the IMAGE type
 * code, and returns the uploaded source URL wrapped in a Result.
 */
package com.privovio.datingvoice.model.repository.tool

import com.privovio.datingvoice.ext.EmptyBodyException
import com.privovio.datingvoice.model.HttpErrorBodyException
import com.privovio.datingvoice.model.service.XLabToolService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ToolRepositoryImpl(private val toolService: XLabToolService) : ToolRepository {

    override suspend fun uploadImageFile(file: File): Result<String> {
        return withContext(Dispatchers.IO) {
            // Any exception thrown here, including the HTTP and empty-body failures below, becomes
            // a failed Result instead of propagating.
            runCatching {
                val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
                val part = MultipartBody.Part.createFormData(
                    "file",
                    file.name,// 存檔名字
                    requestFile
                )
                val dataType = MultipartFormDataType.IMAGE.toRequestBody()
                val response = toolService.uploadAudioFile("tool", part, dataType)
                // A non-success response throws with the error body text, or empty text when there
                // is none.
                val body = if (response.isSuccessful) response.body() ?: throw EmptyBodyException()
                else throw HttpErrorBodyException(response, response.errorBody()?.string() ?: "")
                // A successful response with no source URL also counts as an empty body.
                body.sourceUrl ?: throw EmptyBodyException()
            }
        }
    }
}
