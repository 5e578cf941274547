/*
 * Declares one Retrofit POST that sends a PictureWordsRequestBody with an Authorization header to
 * a URL the caller supplies, and returns the raw Response.
 */
package com.privovio.backend2.imagerecognition.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.imagerecognition.service.api.getpicturewords.PictureWordsRequestBody
import com.privovio.backend2.imagerecognition.service.api.getpicturewords.PictureWordsResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The caller gets the Response as is, so status codes and error bodies must be checked by whoever
 * calls this.
 */
interface ImageRecognitionService {

    /**
     * 取得照片中的文字
     */
    @RecordApi
    @POST
    suspend fun getPictureWords(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: PictureWordsRequestBody
    ): Response<PictureWordsResponseBody>
}
