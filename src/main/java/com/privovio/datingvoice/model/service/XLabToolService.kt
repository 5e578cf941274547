/*
 * Uploads a file as a multipart PUT with a "type" text part. The leading-slash path takes its
 * first segment from the per-call domain argument.
 */
package com.privovio.datingvoice.model.service

import com.privovio.datingvoice.model.service.response.ResponseImage

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface XLabToolService {


    /**
     * 上傳檔案
     */
    @Multipart
    @PUT("/{domain}/api/v1/File/anonymous")
    suspend fun uploadAudioFile(
        @Path("domain") domain: String,
        @Part file: MultipartBody.Part,
        @Part("type") type: RequestBody
    ): Response<ResponseImage>

}
