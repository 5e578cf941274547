/*
 * Retrofit interface for six GET queries to caller-built URLs. Traffic-light records, target stock
 * infos and target constitution decode into WithError wrappers, whose toRealResponse yields a
 * plain model. The other three calls decode straight into response classes.
 */
package com.privovio.backend2.emilystock.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.emilystock.service.api.getemilycommkeys.GetEmilyCommKeysResponse
import com.privovio.backend2.emilystock.service.api.getfiltercondition.GetFilterConditionResponse
import com.privovio.backend2.emilystock.service.api.getstockinfos.GetStockInfosResponse
import com.privovio.backend2.emilystock.service.api.gettargetconstitution.GetTargetConstitutionWithError
import com.privovio.backend2.emilystock.service.api.gettargetstockinfos.GetTargetStockInfosWithError
import com.privovio.backend2.emilystock.service.api.gettrafficlightrecord.GetTrafficLightRecordWithError
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Queries with the bearer header, appId and memberGuid.
 */
interface EmilyService {

    /**
     * The reply's Records items hold Key and Value pairs and are stripped down to
     * GetTrafficLightRecord.
     */
    @RecordApi
    @GET
    suspend fun getTrafficLightRecord(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("appId") appId: Int,
        @Query("memberGuid") memberGuid: String
    ): Response<GetTrafficLightRecordWithError>

    /**
     * Returns conditions with the commKeys that match each one; there is no WithError wrapper, so
     * no CMoneyError fields are decoded.
     */
    @RecordApi
    @GET
    suspend fun getFilterCondition(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("appId") appId: Int,
        @Query("memberGuid") memberGuid: String
    ): Response<GetFilterConditionResponse>

    /**
     * isTeacherDefault is sent as true or false in the query, next to the shared appId and
     * memberGuid.
     */
    @RecordApi
    @GET
    suspend fun getStockInfos(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("isTeacherDefault") isTeacherDefault: Boolean,
        @Query("appId") appId: Int,
        @Query("memberGuid") memberGuid: String
    ): Response<GetStockInfosResponse>

    /**
     * Uses the same query shape as getFilterCondition; the reply is decoded directly into
     * GetEmilyCommKeysResponse.
     */
    @RecordApi
    @GET
    suspend fun getEmilyCommKeys(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("appId") appId: Int,
        @Query("memberGuid") memberGuid: String
    ): Response<GetEmilyCommKeysResponse>

    /**
     * Each key is sent as its own commKeys query.
     */
    @RecordApi
    @GET
    suspend fun getTargetStockInfos(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("isTeacherDefault") isTeacherDefault: Boolean,
        @Query("appId") appId: Int,
        @Query("memberGuid") memberGuid: String,
        @Query("commKeys") commkeys: List<String>
    ): Response<GetTargetStockInfosWithError>

    /**
     * Unlike getTargetStockInfos, this takes a single key and sends it under the singular commKey
     * name; the reply's Constitutions items hold Key and Value pairs.
     */
    @RecordApi
    @GET
    suspend fun getTargetConstitution(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("isTeacherDefault") isTeacherDefault: Boolean,
        @Query("appId") appId: Int,
        @Query("memberGuid") memberGuid: String,
        @Query("commKey") commKey: String
    ): Response<GetTargetConstitutionWithError>
}
