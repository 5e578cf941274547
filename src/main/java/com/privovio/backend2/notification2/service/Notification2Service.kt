/*
 * Retrofit calls for push settings, price monitors and MrOption conditions. Each call takes its
 * absolute URL and returns a raw Response, so HTTP errors come back as values and only transport
 * failures throw. All reads except getHistoryNotifyAll identify the member through the memberGuid
 * query, while writes put MemberGuid and AppId inside the body. Several methods are reached
 * through the same url and are told apart only by their HTTP method.
 */
package com.privovio.backend2.notification2.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.notification2.service.api.deletemonitor.DeleteMonitorRequestBody
import com.privovio.backend2.notification2.service.api.getbranchfcm.BranchSettingRequestBody
import com.privovio.backend2.notification2.service.api.getclubfcm.ClubFcmSettingResponseBody
import com.privovio.backend2.notification2.service.api.gethistorynotifyall.GetNotifyAllResponseBody
import com.privovio.backend2.notification2.service.api.getmainfcm.GetMainFCMResponseBody
import com.privovio.backend2.notification2.service.api.getmonitor.GetMonitorResponseBody
import com.privovio.backend2.notification2.service.api.getmonitorhistory.GetMonitorHistoryResponseBody
import com.privovio.backend2.notification2.service.api.getmroptionlist.GetMrOptionListResponseBody
import com.privovio.backend2.notification2.service.api.insertmonitor.InsertMonitorRequestBody
import com.privovio.backend2.notification2.service.api.updateMonitor.UpdateMonitorRequestBody
import com.privovio.backend2.notification2.service.api.updatebranchfcm.UpdateBranchFcmRequestBody
import com.privovio.backend2.notification2.service.api.updatebranchfcmlistrequestbody.UpdateBranchFcmListRequestBody
import com.privovio.backend2.notification2.service.api.updateclubfcm.UpdateClubFcmRequestBody
import com.privovio.backend2.notification2.service.api.updatemainfcm.UpdateMainFcmRequestBody
import com.privovio.backend2.notification2.service.api.updatemonitorpushnotification.UpdateMonitorPushNotificationRequestBody
import com.privovio.backend2.notification2.service.api.updatemroptionlist.UpdateMrOptionConditionRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Reads take the member and app as queries, writes a JSON body; every call carries the bearer
 * header.
 */
internal interface Notification2Service {

    /**
     * The only read without a memberGuid query; it sends just appId beside the bearer header.
     */
    @RecordApi
    @GET
    suspend fun getHistoryNotifyAll(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("appId") appId: Int
    ): Response<List<GetNotifyAllResponseBody>>

    /**
     * Decodes a top-level JSON array into BranchSettingRequestBody items.
     */
    @RecordApi
    @GET
    suspend fun getBranchFcm(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("memberGuid") memberGuid: String,
        @Query("appId") appId: Int
    ): Response<List<BranchSettingRequestBody>>

    /**
     * A POST to the same path that getBranchFcm reads with GET; it changes one setting per
     * request.
     */
    @RecordApi
    @POST
    suspend fun updateBranchFcm(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body requestBody: UpdateBranchFcmRequestBody
    ): Response<Unit>

    /**
     * Sends several PushSetting entries in one UpdateBranchFcmListRequestBody instead of one
     * request for each.
     */
    @RecordApi
    @POST
    suspend fun updateBranchFcmMultipleSettings(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body requestBody: UpdateBranchFcmListRequestBody
    ): Response<Unit>

    /**
     * clubId narrows the query to one club, yet the body is still decoded as a list.
     */
    @RecordApi
    @GET
    suspend fun getClubFcm(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("clubId") clubId: Long,
        @Query("memberGuid") memberGuid: String,
        @Query("appId") appId: Int
    ): Response<List<ClubFcmSettingResponseBody>>

    /**
     * POST counterpart of getClubFcm, sending pushSettingType for one clubId.
     */
    @RecordApi
    @POST
    suspend fun updateClubFcm(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body requestBody: UpdateClubFcmRequestBody
    ): Response<Unit>

    /**
     * The one read here whose body is a single object rather than an array.
     */
    @RecordApi
    @GET
    suspend fun getMainFcm(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("memberGuid") memberGuid: String,
        @Query("appId") appId: Int
    ): Response<GetMainFCMResponseBody>

    /**
     * POST counterpart of getMainFcm; with Response<Unit> any body is discarded, and the caller
     * judges success from the status code.
     */
    @RecordApi
    @POST
    suspend fun updateMainFcm(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body requestBody: UpdateMainFcmRequestBody
    ): Response<Unit>

    /**
     * Lists the member's monitors; each conditionId is the key that the update, delete and
     * push-toggle bodies take.
     */
    @RecordApi
    @GET
    suspend fun getMonitorList(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("memberGuid") memberGuid: String,
        @Query("appId") appId: Int
    ): Response<List<GetMonitorResponseBody>>

    /**
     * POST creates a monitor; updateMonitor (PUT) and deleteMonitor (DELETE) use the same path in
     * Notification2Web.
     */
    @RecordApi
    @POST
    suspend fun insertMonitor(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body requestBody: InsertMonitorRequestBody
    ): Response<Unit>

    /**
     * PUT changes strategy and price for an existing conditionId; the body has no CommKey, so the
     * monitored item cannot change here.
     */
    @RecordApi
    @PUT
    suspend fun updateMonitor(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body requestBody: UpdateMonitorRequestBody
    ): Response<Unit>

    @RecordApi
    @HTTP(method = "DELETE", hasBody = true)
    suspend fun deleteMonitor(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body requestBody: DeleteMonitorRequestBody
    ): Response<Unit>

    /**
     * Decodes entries with a Price and a NotifyTime per condition, a separate list from
     * getMonitorList.
     */
    @RecordApi
    @GET
    suspend fun getMonitorHistoryList(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("memberGuid") memberGuid: String,
        @Query("appId") appId: Int
    ): Response<List<GetMonitorHistoryResponseBody>>

    /**
     * PUT that changes only IsNeedPush for one conditionId and leaves its price and strategy
     * untouched.
     */
    @RecordApi
    @PUT
    suspend fun updateMonitorPushNotification(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body requestBody: UpdateMonitorPushNotificationRequestBody
    ): Response<Unit>

    /**
     * Same queries and response shape as getMrOptionSpotGoodsConditionList; only the URL differs.
     */
    @RecordApi
    @GET
    suspend fun getMrOptionOptionConditionList(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("memberGuid") memberGuid: String,
        @Query("appId") appId: Int
    ): Response<List<GetMrOptionListResponseBody>>

    /**
     * Spot-goods counterpart of the call above, decoded into the same GetMrOptionListResponseBody
     * list.
     */
    @RecordApi
    @GET
    suspend fun getMrOptionSpotGoodsConditionList(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("memberGuid") memberGuid: String,
        @Query("appId") appId: Int
    ): Response<List<GetMrOptionListResponseBody>>

    /**
     * The only MrOption write; it takes one UpdateMrOptionConditionRequestBody rather than
     * separate option and spot-goods calls.
     */
    @RecordApi
    @POST
    suspend fun updateMrOptionConditionList(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body requestBody: UpdateMrOptionConditionRequestBody
    ): Response<Unit>
}
