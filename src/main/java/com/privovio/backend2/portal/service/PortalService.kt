/*
 * Declares the portal endpoints as a Retrofit interface; the Koin module creates its
 * implementation at runtime. Every method is a suspend POST whose full target comes from the url
 * argument and whose Authorization header is the token argument. Each method is annotated
 * @RecordApi. Most return a typed WithError body, for example AskMemberForecastStatusWithError,
 * which turns into a plain model through toRealResponse. getRanking and getPersonActivityHistory
 * return a raw JsonElement, so the caller must check whether it is an array or an object.
 */
package com.privovio.backend2.portal.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.portal.service.api.askallmemberlastforecastinfo.AskAllMemberLastForecastInfoRequestBody
import com.privovio.backend2.portal.service.api.askallmemberlastforecastinfo.AskAllMemberLastForecastInfoWithError
import com.privovio.backend2.portal.service.api.askmemberforecaststatus.AskMemberForecastStatusRequestBody
import com.privovio.backend2.portal.service.api.askmemberforecaststatus.AskMemberForecastStatusWithError
import com.privovio.backend2.portal.service.api.askmemberlastforecastinfo.AskMemberLastForecastInfoRequestBody
import com.privovio.backend2.portal.service.api.askmemberlastforecastinfo.AskMemberLastForecastInfoWithError
import com.privovio.backend2.portal.service.api.getactivitiesbaseinfo.GetActivitiesBaseInfoRequestBody
import com.privovio.backend2.portal.service.api.getactivitiesbaseinfo.GetActivitiesBaseInfoWithError
import com.privovio.backend2.portal.service.api.getactivitynowinfo.GetActivityNowInfoRequestBody
import com.privovio.backend2.portal.service.api.getactivitynowinfo.GetActivityNowInfoWithError
import com.privovio.backend2.portal.service.api.getadditionalinfo.CmPortalAdditionWithError
import com.privovio.backend2.portal.service.api.getadditionalinfo.GetAdditionRequestBody
import com.privovio.backend2.portal.service.api.getmemberperformance.GetMemberPerformanceRequestBody
import com.privovio.backend2.portal.service.api.getmemberperformance.GetMemberPerformanceWithError
import com.privovio.backend2.portal.service.api.getpersonactivityhistory.GetPersonActivityHistoryRequestBody
import com.privovio.backend2.portal.service.api.getranking.GetRankingRequestBody
import com.privovio.backend2.portal.service.api.getsignals.CmPortalSignalWithError
import com.privovio.backend2.portal.service.api.getsignals.GetSignalRequestBody
import com.privovio.backend2.portal.service.api.gettarget.CmPortalTargetWithError
import com.privovio.backend2.portal.service.api.gettarget.GetTargetRequestBody
import com.privovio.backend2.portal.service.api.joinactivity.JoinActivityRequestBody
import com.privovio.backend2.portal.service.api.joinactivity.JoinActivityWithError
import com.google.gson.JsonElement
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Posts of the bearer header and a JSON body.
 */
internal interface PortalService {

    @RecordApi
    @POST
    suspend fun getTarget(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: GetTargetRequestBody
    ): Response<CmPortalTargetWithError>

    /**
     * Because the return type is Response, a non-2xx status does not throw: body() is null and the
     * payload sits in errorBody(). Only transport failures throw.
     */
    @RecordApi
    @POST
    suspend fun getSignals(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: GetSignalRequestBody
    ): Response<CmPortalSignalWithError>

    /**
     * As a suspend function it must be called from a coroutine, and Retrofit runs the request
     * without blocking the calling thread.
     */
    @RecordApi
    @POST
    suspend fun getAdditionalInfo(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: GetAdditionRequestBody
    ): Response<CmPortalAdditionWithError>

    /**
     * Parameters bind by their annotations, not their position, so url, token and body can be
     * reordered without changing the request.
     */
    @RecordApi
    @POST
    suspend fun getActivitiesBaseInfo(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: GetActivitiesBaseInfoRequestBody
    ): Response<GetActivitiesBaseInfoWithError>

    /**
     * A successful reply with an empty body, such as 204, still gives a null body(), so callers
     * must null-check even on success.
     */
    @RecordApi
    @POST
    suspend fun getActivityNowInfo(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: GetActivityNowInfoRequestBody
    ): Response<GetActivityNowInfoWithError>

    /**
     * Retrofit sends the token unchanged and adds no scheme prefix, so the caller must pass the
     * complete header value.
     */
    @RecordApi
    @POST
    suspend fun getMemberPerformance(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: GetMemberPerformanceRequestBody
    ): Response<GetMemberPerformanceWithError>

    /**
     * An array of results, or an error object.
     */
    @RecordApi
    @POST
    suspend fun getRanking(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: GetRankingRequestBody
    ): Response<JsonElement>

    /**
     * An array of results, or an error object.
     */
    @RecordApi
    @POST
    suspend fun getPersonActivityHistory(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: GetPersonActivityHistoryRequestBody
    ): Response<JsonElement>

    /**
     * The reply's IsCorrect is nullable and toRealResponse keeps a null as null, so a missing
     * answer is not the same as false.
     */
    @RecordApi
    @POST
    suspend fun askMemberForecastStatus(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: AskMemberForecastStatusRequestBody
    ): Response<AskMemberForecastStatusWithError>

    /**
     * Its plain counterpart, AskMemberLastForecastInfo, holds a ForecastValue and a ForecastTime,
     * and both can be null.
     */
    @RecordApi
    @POST
    suspend fun askMemberLastForecastInfo(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: AskMemberLastForecastInfoRequestBody
    ): Response<AskMemberLastForecastInfoWithError>

    /**
     * The request body is passed unchanged as JoinActivityRequestBody, and the reply comes back
     * wrapped in Response like every other call.
     */
    @RecordApi
    @POST
    suspend fun joinActivity(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: JoinActivityRequestBody
    ): Response<JoinActivityWithError>

    /**
     * In the same package, StockLastForecastInfo pairs a CommKey with a ForecastValue that can be
     * null.
     */
    @RecordApi
    @POST
    suspend fun askAllMemberLastForecastInfo(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: AskAllMemberLastForecastInfoRequestBody
    ): Response<AskAllMemberLastForecastInfoWithError>
}
