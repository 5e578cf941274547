/*
 * Declares a Retrofit GET call whose full URL is passed in on each call. A null amount or time is
 * left out of the query, and the raw response body is returned unparsed.
 */
package com.privovio.backend2.videochannel.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface VideoChannelService {

    /**
     * 取得 Youtube 影片列表
     */
    @RecordApi
    @GET
    suspend fun getYoutubeVideos(
        @Url url: String,
        @Query("amount") amount: Int?,
        @Query("time") time: Long?
    ): Response<ResponseBody>
}
