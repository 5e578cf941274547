/*
 * Sends a photo to the picture-words endpoint on the IO dispatcher: the bytes are Base64-encoded
 * into the request body, a bearer header comes from the manager's access token, and
 * checkResponseBody with the injected Gson yields the body.
 */
package com.privovio.backend2.imagerecognition.service

import android.util.Base64
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.imagerecognition.service.api.getpicturewords.PictureWordsRequestBody
import com.privovio.backend2.imagerecognition.service.api.getpicturewords.PictureWordsResponseBody
import com.privovio.backend2.imagerecognition.service.api.getpicturewords.UsingService
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * Implement [ImageRecognitionWeb] body.
 */
class ImageRecognitionWebImpl(
    override val manager: GlobalBackend2Manager,
    private val service: ImageRecognitionService,
    private val gson: Gson,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider
) : ImageRecognitionWeb {
    override suspend fun getPictureWords(
        photoBytes: ByteArray,
        expectLength: Int,
        usingService: UsingService,
        domain: String,
        url: String
    ): Result<PictureWordsResponseBody> = withContext(dispatcherProvider.io()) {
        // runCatching turns any exception from encoding, the network call or the body check into a
        // failed Result.
        kotlin.runCatching {
            // usingService is sent by enum name, so GOO becomes "GOO"; Base64.DEFAULT output
            // contains line breaks.
            val body = PictureWordsRequestBody(
                expectLength = expectLength,
                usingService = usingService.name,
                base64Image = Base64.encodeToString(photoBytes, Base64.DEFAULT)
            )

            // The token is read on every call, so the latest value is used.
            val auth = createAuthorizationBearer(manager.accessToken)
            val response = service.getPictureWords(
                url = url,
                authorization = auth,
                body = body
            )

            response.checkResponseBody(gson)
        }
    }
}
