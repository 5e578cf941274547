/*
 * Declares the chat server's endpoints as Retrofit suspend functions; chatRoomServiceModule turns
 * them into a proxy. Callers build every url in full, so ids and names travel in the url, while
 * JSON bodies, a query map, one query and one multipart part carry the rest. Each method returns
 * Response, so an HTTP error status comes back as an unsuccessful Response with a null body
 * instead of an exception. A transport failure is thrown from the suspend call.
 */
package com.privovio.backend2.chat.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.chat.service.api.chatroomsetting.request.ChatRoomSettingUpdateProperties
import com.privovio.backend2.chat.service.api.chatroomsetting.response.ChatRoomSettingResponseBody
import com.privovio.backend2.chat.service.api.getallreport.request.ReportInfo
import com.privovio.backend2.chat.service.api.gethistorymessage.response.Message
import com.privovio.backend2.chat.service.api.getsubjectallrequests.response.AuthorizationRequestResponseBody
import com.privovio.backend2.chat.service.api.getuserprofile.response.UserProfileResponseBody
import com.privovio.backend2.chat.service.api.reportsomeone.request.ReportSomeone
import com.privovio.backend2.chat.service.api.updateuserprofile.request.UpdateUserProfile
import com.privovio.backend2.chat.service.api.updateuserprofile.response.UpdateUserProfileResponseBody
import com.privovio.backend2.chat.service.api.variable.RuleSet
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The chat server's REST calls; each takes its whole url and the bearer header.
 */
interface ChatRoomService {

    /**
     * 用戶自己的資料
     */
    @RecordApi
    @GET
    suspend fun getUserProfileSelf(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<UserProfileResponseBody>

    /**
     * The body parses as a list of strings, and any entry may be null.
     */
    @RecordApi
    @GET
    suspend fun getUserCurrentSubjectRoles(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<List<String?>>

    /**
     * Each user's roles in the subject
     */
    @RecordApi
    @GET
    suspend fun lookUpSubjectAllRoles(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<Map<String, List<String?>>>

    /**
     * Sends UpdateUserProfile as JSON; its non-null name and imageUrl are always written. The
     * reply parses into UpdateUserProfileResponseBody.
     */
    @RecordApi
    @PUT
    suspend fun updateUserProfile(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: UpdateUserProfile
    ): Response<UpdateUserProfileResponseBody>

    /**
     * A POST without a body, so the rule set to bind can only be named in the url. The reply is a
     * raw ResponseBody that the caller owns and must close.
     */
    @RecordApi
    @POST
    suspend fun bindRuleSet(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<ResponseBody>

    /**
     * Also a POST without a body: the role and the subject can only come from the url.
     */
    @RecordApi
    @POST
    suspend fun addRole(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<ResponseBody>

    /**
     * The DELETE form of addRole; it carries nothing but the url and the header.
     */
    @RecordApi
    @DELETE
    suspend fun deleteRole(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<ResponseBody>

    /**
     * Parses into AuthorizationRequestResponseBody entries, any of which may be null.
     */
    @RecordApi
    @GET
    suspend fun getSubjectAllAuthorizationRequests(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<List<AuthorizationRequestResponseBody?>>

    /**
     * Rule sets come back as id and name pairs, and list entries are nullable.
     */
    @RecordApi
    @GET
    suspend fun getBindingSubjectRuleSets(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<List<RuleSet?>>

    /**
     * Rooms parse as ChatRoomSettingResponseBody, the same type getTargetRoomSetting returns for a
     * single room.
     */
    @RecordApi
    @GET
    suspend fun getAvailableRoom(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<List<ChatRoomSettingResponseBody?>>

    /**
     * A single room's settings, chosen through the url.
     */
    @RecordApi
    @GET
    suspend fun getTargetRoomSetting(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<ChatRoomSettingResponseBody>

    /**
     * Sends only name and description as a JSON body; the result is just the raw body.
     */
    @RecordApi
    @PUT
    suspend fun updateChatRoomSetting(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body updateProperties: ChatRoomSettingUpdateProperties
    ): Response<ResponseBody>

    /**
     * A POST without a body; the room to join is named only through the url.
     */
    @RecordApi
    @POST
    suspend fun requestJoinChatRoom(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<ResponseBody>

    @RecordApi
    @GET
    suspend fun getHistoryMessageLatest(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>
    ): Response<List<Message?>>

    /**
     * Same parameters as getHistoryMessageLatest; only the url the caller passes tells the two
     * apart.
     */
    @RecordApi
    @GET
    suspend fun getHistoryMessageOldest(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>
    ): Response<List<Message?>>

    /**
     * A returned Message with no id can be turned into null with asReal.
     */
    @RecordApi
    @GET
    suspend fun getMessageById(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<Message>

    /**
     * Deletes the message named in the url, and only a raw body comes back.
     */
    @RecordApi
    @DELETE
    suspend fun deleteMessage(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<ResponseBody>

    /**
     * The body parses as a list of nullable Long values.
     */
    @RecordApi
    @GET
    suspend fun getAllUser(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<List<Long?>>

    /**
     * The body is a single value, parsed as Long.
     */
    @RecordApi
    @GET
    suspend fun getOnlineUserCount(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<Long>

    /**
     * The profiles of the ids in the url
     */
    @RecordApi
    @GET
    suspend fun getUserProfile(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<List<UserProfileResponseBody?>>

    /**
     * Sends the report as JSON and keeps the reply raw. ReportInfo reads the same type and object
     * keys back as userId and messageId.
     */
    @RecordApi
    @POST
    suspend fun reportSomeone(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body report: ReportSomeone
    ): Response<ResponseBody>

    /**
     * The list type declares non-null ReportInfo entries, unlike the other list calls here.
     */
    @RecordApi
    @GET
    suspend fun getAllReport(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<List<ReportInfo>>

    /**
     * Retrofit appends reportId to the url as a query, so 42 gives ?reportId=42, or &reportId=42
     * if the url already has a query. ReportInfo.id is nullable and must be unwrapped first.
     */
    @RecordApi
    @DELETE
    suspend fun deleteReport(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("reportId") reportId: Long
    ): Response<ResponseBody>

    /**
     * The authorization is left out when null.
     */
    @RecordApi
    @Multipart
    @POST
    suspend fun uploadImage(
        @Url url: String,
        @Header("Authorization") authorization: String? = null,
        @Part multiPartBody: MultipartBody.Part
    ): Response<ResponseBody>
}
