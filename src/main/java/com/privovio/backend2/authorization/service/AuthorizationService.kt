/*
 * Declares three Retrofit GET calls, for purchased subject ids, authorization status and expiry
 * time. Each takes a complete address through @Url instead of a path relative to the base URL, so
 * the caller must build it. Each also sends the Authorization header, which Retrofit leaves out
 * when the value is null.
 */
package com.privovio.backend2.authorization.service

import com.privovio.backend2.authorization.service.api.getexpiredtime.ExpiredTime
import com.privovio.backend2.authorization.service.api.hasauth.Auth
import com.privovio.backend2.base.model.calladapter.RecordApi
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * Every call suspends and returns a raw Response, so a non-2xx status comes back as a Response for
 * the caller to check rather than being thrown.
 */
interface AuthorizationService {

    /**
     * 取得會員已訂閱的主題列表
     *
     * @param authorization
     * @param url
     * @return [List]<[Long]>
     */
    @RecordApi
    @GET
    suspend fun getPurchasedSubjectIds(
        @Header("Authorization") authorization: String?,
        @Url url: String
    ): Response<List<Long>>

    /**
     * 取得會員授權
     *
     * @param authorization
     * @param url
     * @return [Auth]
     */
    @RecordApi
    @GET
    suspend fun hasAuth(
        @Header("Authorization") authorization: String?,
        @Url url: String
    ): Response<Auth>

    /**
     * 取得授權到期日
     *
     * @param authorization
     * @param url
     * @return [ExpiredTime]
     */
    @RecordApi
    @GET
    suspend fun getExpiredTime(
        @Header("Authorization") authorization: String?,
        @Url url: String
    ): Response<ExpiredTime>
}
