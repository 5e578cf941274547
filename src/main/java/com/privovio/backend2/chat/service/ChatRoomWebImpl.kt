/*
 * Implements ChatRoomWeb as a thin client over ChatRoomService. Each method switches to the IO
 * dispatcher and reads the current access token from the manager to build a bearer header. It then
 * calls one service endpoint at the url the caller supplies and passes the response through
 * checkResponseBody with the shared Gson. Every call is wrapped in runCatching, so any exception
 * from the service call or from the check comes back as a failed Result instead of being thrown.
 * Most list responses have null entries removed before they are returned, and message responses
 * are converted with asReal.
 */
package com.privovio.backend2.chat.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.chat.service.api.chatroomsetting.request.ChatRoomSettingUpdateProperties
import com.privovio.backend2.chat.service.api.chatroomsetting.response.ChatRoomSettingResponseBody
import com.privovio.backend2.chat.service.api.getallreport.request.ReportInfo
import com.privovio.backend2.chat.service.api.gethistorymessage.request.HistoryMessageRequestParam
import com.privovio.backend2.chat.service.api.gethistorymessage.response.Message
import com.privovio.backend2.chat.service.api.getsubjectallrequests.response.AuthorizationRequestResponseBody
import com.privovio.backend2.chat.service.api.getuserprofile.response.UserProfileResponseBody
import com.privovio.backend2.chat.service.api.reportsomeone.request.ReportSomeone
import com.privovio.backend2.chat.service.api.updateuserprofile.request.UpdateUserProfile
import com.privovio.backend2.chat.service.api.updateuserprofile.response.UpdateUserProfileResponseBody
import com.privovio.backend2.chat.service.api.variable.Role
import com.privovio.backend2.chat.service.api.variable.RuleSet
import com.privovio.backend2.chat.service.api.variable.Subject
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import java.io.File

/**
 * The manager is read for accessToken on every call, so a token that has changed is used by the
 * next request. The gson instance is only handed to checkResponseBody. The dispatcher provider
 * decides which context the I/O runs on; it is DefaultDispatcherProvider unless another provider
 * is passed.
 */
class ChatRoomWebImpl(
    override val manager: GlobalBackend2Manager,
    internal val service: ChatRoomService,
    internal val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : ChatRoomWeb {

    override suspend fun getUserProfile(domain: String,url: String): Result<UserProfileResponseBody> {
        // The withContext plus runCatching shape used here repeats in every method below. It keeps
        // the service call and response checking on the IO dispatcher rather than the caller's
        // context, and it turns any exception into Result.failure.
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                // getUserProfileSelf receives the url as given and a bearer header built from the
                // token read at this moment. The checked body is returned as the profile.
                service.getUserProfileSelf(url,createAuthorizationBearer(manager.accessToken))
                    .checkResponseBody(gson)
            }
        }
    }

    /**
     * Returns the role names the service reports, with null entries dropped. For example, a
     * response of ["owner", null] yields ["owner"], and an all-null list yields an empty list.
     */
    override suspend fun getUserCurrentSubjectRoles(subject: Subject, subjectId: Long,domain: String,url: String): Result<List<String>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.getUserCurrentSubjectRoles(
                    url,
                    createAuthorizationBearer(manager.accessToken)
                )
                    .checkResponseBody(gson)
                    .filterNotNull()
            }
        }
    }

    /**
     * Keeps every key of the returned map and only filters each value list. For example, {"admin":
     * ["1", null], "guest": [null]} becomes {"admin": ["1"], "guest": []}.
     */
    override suspend fun lookUpSubjectAllRoles(subject: Subject, subjectId: Long,domain: String,url: String): Result<Map<String, List<String>>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service
                    .lookUpSubjectAllRoles(url,createAuthorizationBearer(manager.accessToken))
                    .checkResponseBody(gson)
                    .mapValues {
                        it.value.filterNotNull()
                    }
            }
        }
    }

    /**
     * Sends name and imageUrl as an UpdateUserProfile request body alongside the bearer header,
     * and returns the service's checked response body.
     */
    override suspend fun updateProfile(name: String, imageUrl: String,domain: String,url: String): Result<UpdateUserProfileResponseBody> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service
                    .updateUserProfile(
                        url,
                        createAuthorizationBearer(manager.accessToken),
                        UpdateUserProfile(name, imageUrl)
                    ).checkResponseBody(gson)
            }
        }
    }

    /**
     * Goes through the bindRuleSet endpoint at url. The result is the raw ResponseBody after
     * checkResponseBody has accepted it.
     */
    override suspend fun bindUserProfileRuleSet(
        target: String,
        userId: Long,
        ruleSetId: Long,
        domain: String,
        url: String
    ): Result<ResponseBody> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service
                    .bindRuleSet(url,createAuthorizationBearer(manager.accessToken))
                    .checkResponseBody(gson)
            }
        }
    }

    /**
     * Adds a role through the addRole endpoint at url and returns the checked raw body.
     */
    override suspend fun addRole(subject: Subject, subjectId: Long, userId: Long, role: Role,domain: String,url: String): Result<ResponseBody> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service
                    .addRole(url,createAuthorizationBearer(manager.accessToken))
                    .checkResponseBody(gson)
            }
        }
    }

    /**
     * Mirrors addRole against the deleteRole endpoint. A failure in either the call or the check
     * surfaces as Result.failure.
     */
    override suspend fun deleteRole(subject: Subject, subjectId: Long, userId: Long, role: Role,domain: String,url: String): Result<ResponseBody> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service
                    .deleteRole(url,createAuthorizationBearer(manager.accessToken))
                    .checkResponseBody(gson)
            }
        }
    }

    /**
     * Lists authorization requests, dropping null elements from the response list before returning
     * it.
     */
    override suspend fun getSubjectAllAuthorizationRequests(subject: Subject, subjectId: Long,domain: String,url: String): Result<List<AuthorizationRequestResponseBody>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service
                    .getSubjectAllAuthorizationRequests(
                        url,
                        createAuthorizationBearer(manager.accessToken)
                    )
                    .checkResponseBody(gson)
                    .filterNotNull()
            }
        }
    }

    /**
     * Follows the same pattern for rule sets: null entries are filtered out, so the returned
     * List<RuleSet> holds no nulls.
     */
    override suspend fun getBindingSubjectRuleSets(subject: Subject, subjectId: Long,domain: String,url: String): Result<List<RuleSet>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service
                    .getBindingSubjectRuleSets(
                        url,
                        createAuthorizationBearer(manager.accessToken)
                    )
                    .checkResponseBody(gson)
                    .filterNotNull()
            }
        }
    }

    /**
     * Returns room settings from getAvailableRoom with null entries removed. An empty response
     * stays an empty list.
     */
    override suspend fun getAvailableRooms(domain: String,url: String): Result<List<ChatRoomSettingResponseBody>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service
                    .getAvailableRoom(url,createAuthorizationBearer(manager.accessToken))
                    .checkResponseBody(gson)
                    .filterNotNull()
            }
        }
    }

    /**
     * Fetches one room's settings from getTargetRoomSetting and returns the checked body
     * unchanged.
     */
    override suspend fun getTargetRoom(id: Long,domain: String,url: String): Result<ChatRoomSettingResponseBody> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service
                    .getTargetRoomSetting(url,createAuthorizationBearer(manager.accessToken))
                    .checkResponseBody(gson)
            }
        }
    }

    /**
     * Sends updateProperties as the request body. The response content is discarded, but
     * checkResponseBody still runs, so an update it rejects still yields a failed Result.
     */
    override suspend fun updateTargetRoom(id: Long,
                                          updateProperties: ChatRoomSettingUpdateProperties,domain: String,url: String): Result<Unit> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service
                    .updateChatRoomSetting(
                        url,
                        createAuthorizationBearer(manager.accessToken), updateProperties
                    ).checkResponseBody(gson)
                // Unit is the lambda's last expression, which makes runCatching produce
                // Result<Unit> instead of a Result of the checked body's type.
                Unit
            }
        }
    }

    /**
     * Sends the join request through requestJoinChatRoom and returns the checked raw body.
     */
    override suspend fun joinChatRoom(roomId: Long,domain: String,url: String): Result<ResponseBody> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service
                    .requestJoinChatRoom(url,createAuthorizationBearer(manager.accessToken))
                    .checkResponseBody(gson)
            }
        }
    }

    /**
     * Fetches from the latest end with only fetchCount set on the request parameter. A new empty
     * mutable map is passed to putQueryMap on each call, so no map is shared between requests.
     */
    override suspend fun getHistoryMessageFromLatest(roomId: Long, fetchCount: Int,domain: String,url: String): Result<List<Message>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                // Each element goes through asReal, and mapNotNull drops both null elements and
                // elements whose asReal gives null. For example, with three items where one is
                // null and one converts to null, a single Message is returned.
                service
                    .getHistoryMessageLatest(
                        url,
                        createAuthorizationBearer(manager.accessToken),
                        HistoryMessageRequestParam(fetchCount)
                            .putQueryMap(mutableMapOf())
                    )
                    .checkResponseBody(gson)
                    .mapNotNull { it?.asReal() }
            }
        }
    }

    /**
     * Single-bound overload. The time value fills exactly one of the two time slots of
     * HistoryMessageRequestParam, and the other slot is sent as 0L.
     */
    override suspend fun getHistoryMessageFromLatest(
        roomId: Long, fetchCount: Int, time: Long, isStart: Boolean, domain: String,url: String
    ): Result<List<Message>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                // time bounds the start of the range when isStart is set, otherwise its end
                val param = if (isStart) {
                    // For example, isStart = true and time = 1500 give the parameter (fetchCount,
                    // 1500, 0).
                    HistoryMessageRequestParam(fetchCount, time, 0L)
                } else {
                    // For example, isStart = false and time = 1500 give the parameter (fetchCount,
                    // 0, 1500).
                    HistoryMessageRequestParam(fetchCount, 0L, time)
                }
                // Element conversion and null dropping work the same way as in the unbounded
                // overload.
                service
                    .getHistoryMessageLatest(
                        url,
                        createAuthorizationBearer(manager.accessToken),
                        param.putQueryMap(mutableMapOf())
                    )
                    .checkResponseBody(gson)
                    .mapNotNull { it?.asReal() }
            }
        }
    }

    /**
     * Both bounds come from the caller and are passed through unchanged, in start, end order.
     */
    override suspend fun getHistoryMessageFromLatest(
        roomId: Long, fetchCount: Int, startTime: Long, endTime: Long, domain: String,url: String
    ): Result<List<Message>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                val param = HistoryMessageRequestParam(fetchCount, startTime, endTime)
                service
                    .getHistoryMessageLatest(
                        url,
                        createAuthorizationBearer(manager.accessToken),
                        param.putQueryMap(mutableMapOf())
                    )
                    .checkResponseBody(gson)
                    .mapNotNull { it?.asReal() }
            }
        }
    }

    /**
     * Oldest-first counterpart of the unbounded latest fetch. It uses getHistoryMessageOldest with
     * the same parameter building and the same asReal filtering.
     */
    override suspend fun getHistoryMessageFromOldest(roomId: Long, fetchCount : Int,domain: String,url: String): Result<List<Message>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.getHistoryMessageOldest(url,
                        createAuthorizationBearer(manager.accessToken),
                        HistoryMessageRequestParam(fetchCount)
                            .putQueryMap(mutableMapOf())
                    )
                    .checkResponseBody(gson)
                    .mapNotNull { it?.asReal() }
            }
        }
    }

    /**
     * Uses the same single-bound mapping as the latest overload, with isStart choosing which slot
     * receives time.
     */
    override suspend fun getHistoryMessageFromOldest(
        roomId: Long, fetchCount: Int, time: Long, isStart: Boolean, domain: String,url: String
    ): Result<List<Message>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                // time bounds the start of the range when isStart is set, otherwise its end
                val param = if (isStart) {
                    HistoryMessageRequestParam(fetchCount, time, 0L)
                } else {
                    HistoryMessageRequestParam(fetchCount, 0L, time)
                }
                service
                    .getHistoryMessageOldest(
                        url,
                        createAuthorizationBearer(manager.accessToken),
                        param.putQueryMap(mutableMapOf())
                    )
                    .checkResponseBody(gson)
                    .mapNotNull { it?.asReal() }
            }
        }
    }

    /**
     * Two-bound oldest-first fetch. startTime and endTime go into the parameter in that order.
     */
    override suspend fun getHistoryMessageFromOldest(
        roomId: Long, fetchCount: Int, startTime: Long, endTime: Long, domain: String,url: String
    ): Result<List<Message>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                val param = HistoryMessageRequestParam(fetchCount, startTime, endTime)
                service
                    .getHistoryMessageOldest(
                        url,
                        createAuthorizationBearer(manager.accessToken),
                        param.putQueryMap(mutableMapOf())
                    )
                    .checkResponseBody(gson)
                    .mapNotNull { it?.asReal() }
            }
        }
    }

    /**
     * A message whose asReal yields null is not skipped here, unlike in the list fetches. Instead,
     * requireNotNull throws IllegalArgumentException, which runCatching returns as Result.failure.
     */
    override suspend fun getMessageById(id: Long,domain: String,url: String): Result<Message> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                requireNotNull(
                    service.getMessageById(url,createAuthorizationBearer(manager.accessToken))
                        .checkResponseBody(gson)
                        .asReal()
                )
            }
        }
    }

    /**
     * Deletes through the deleteMessage endpoint at url and returns the checked raw body.
     */
    override suspend fun deleteMessage(roomId: Long, id: Long,domain: String,url: String): Result<ResponseBody> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.deleteMessage(url,createAuthorizationBearer(manager.accessToken))
                    .checkResponseBody(gson)
            }
        }
    }

    /**
     * Uploads photoFile as a single multipart part and returns the checked raw body.
     */
    override suspend fun uploadImage(photoFile: File,domain: String,url: String): Result<ResponseBody> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                val requestFile = photoFile.asRequestBody("image/*".toMediaTypeOrNull())
                // The part is named "file" and carries photoFile.name as its filename; for
                // example, a file at /tmp/avatar.jpg is sent as avatar.jpg.
                val part = MultipartBody.Part.createFormData("file", photoFile.name, requestFile)
                service
                    .uploadImage(
                        url,
                        createAuthorizationBearer(manager.accessToken),
                        part
                    )
                    .checkResponseBody(gson)
            }
        }
    }

    /**
     * Returns the user ids from getAllUser with null ids removed.
     */
    override suspend fun getAllUser(chatRoomId: Long,domain: String,url: String): Result<List<Long>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service.getAllUser(
                        url,
                        createAuthorizationBearer(manager.accessToken)
                    )
                    .checkResponseBody(gson)
                    .filterNotNull()
            }
        }
    }

    /**
     * Returns the count value produced by checkResponseBody directly, with no further processing.
     */
    override suspend fun getOnlineUserCount(chatRoomId: Long,domain: String,url: String): Result<Long> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service
                    .getOnlineUserCount(
                        url,
                        createAuthorizationBearer(manager.accessToken)
                    )
                    .checkResponseBody(gson)
            }
        }
    }

    /**
     * Fetches profiles through the getUserProfile endpoint at url, dropping null entries from the
     * returned list.
     */
    override suspend fun getTargetUserProfile(
        userId: LongArray,
        domain: String,
        url: String
    ): Result<List<UserProfileResponseBody>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service
                    .getUserProfile(url, createAuthorizationBearer(manager.accessToken))
                    .checkResponseBody(gson)
                    .filterNotNull()
            }
        }
    }

    /**
     * Builds a ReportSomeone payload from description, messageId and userId and returns the
     * checked raw body.
     */
    override suspend fun reportSomeone(
        chatRoomId: Long,
        userId: Long,
        messageId: Long,
        description: String,
        domain: String,
        url: String
    ): Result<ResponseBody> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                // In the payload, messageId is placed in the `object` field and userId in the type
                // field.
                service
                    .reportSomeone(
                        url,
                        createAuthorizationBearer(manager.accessToken),
                        ReportSomeone(
                            description = description,
                            `object` = messageId,
                            type = userId
                        )
                    ).checkResponseBody(gson)
            }
        }
    }

    /**
     * Returns the report list exactly as checkResponseBody yields it. Unlike the other list
     * methods, no null filtering is applied.
     */
    override suspend fun getAllReport(
        chatRoomId: Long,
        domain: String,
        url: String
    ): Result<List<ReportInfo>> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service
                    .getAllReport(
                        url,
                        createAuthorizationBearer(manager.accessToken)
                    )
                    .checkResponseBody(gson)
            }
        }
    }

    /**
     * reportId is passed to deleteReport as its own argument next to url and the bearer header,
     * and the checked raw body is returned.
     */
    override suspend fun deleteReport(
        roomId: Long,
        reportId: Long,
        domain: String,
        url: String
    ): Result<ResponseBody> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                service
                    .deleteReport(
                        url,
                        createAuthorizationBearer(manager.accessToken),
                        reportId
                    )
                    .checkResponseBody(gson)
            }
        }
    }


}
