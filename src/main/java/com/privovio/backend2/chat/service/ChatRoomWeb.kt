/*
 * Declares the suspending client calls for the chat backend's HTTP endpoints: rooms, user
 * profiles, image upload, reports, message history and authorization roles. Each call returns a
 * Result, so callers branch on success or failure instead of catching exceptions. Every method
 * ends with two defaulted parameters. The domain parameter is read from the manager's
 * chatRoomSettingAdapter on each call, and url is built from domain plus a fixed path that
 * includes the call's ids. Passing domain moves every path to another host, while passing url
 * replaces the whole address.
 */
package com.privovio.backend2.chat.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.chat.service.api.chatroomsetting.request.ChatRoomSettingUpdateProperties
import com.privovio.backend2.chat.service.api.chatroomsetting.response.ChatRoomSettingResponseBody
import com.privovio.backend2.chat.service.api.getallreport.request.ReportInfo
import com.privovio.backend2.chat.service.api.gethistorymessage.response.Message
import com.privovio.backend2.chat.service.api.getsubjectallrequests.response.AuthorizationRequestResponseBody
import com.privovio.backend2.chat.service.api.getuserprofile.response.UserProfileResponseBody
import com.privovio.backend2.chat.service.api.updateuserprofile.response.UpdateUserProfileResponseBody
import com.privovio.backend2.chat.service.api.variable.Role
import com.privovio.backend2.chat.service.api.variable.RuleSet
import com.privovio.backend2.chat.service.api.variable.Subject
import java.io.File
import okhttp3.ResponseBody

/**
 * Default values declared here are also used by implementing classes, because Kotlin does not let
 * an override redeclare them. Paths are appended to domain with no separator, so the domain value
 * needs a trailing slash to form a valid address.
 */
internal interface ChatRoomWeb {
    /**
     * Each defaulted call reads this manager again, so a change to the adapter's domain affects
     * the next call without recreating the client.
     */
    val manager: GlobalBackend2Manager

    suspend fun getAvailableRooms(
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Chatroom",
    ): Result<List<ChatRoomSettingResponseBody>>

    suspend fun getAllUser(
        chatRoomId: Long,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Chatroom/$chatRoomId/Statistic/User",
    ): Result<List<Long>>

    suspend fun getAllReport(
        chatRoomId: Long,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Chatroom/$chatRoomId/Report",
    ): Result<List<ReportInfo>>

    suspend fun getOnlineUserCount(
        chatRoomId: Long,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Chatroom/$chatRoomId/Statistic/OnlineUserCount",
    ): Result<Long>

    /**
     * The default path ends in a slash, while the path in updateProfile does not, although both
     * point at UserProfile.
     */
    suspend fun getUserProfile(
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/UserProfile/",
    ): Result<UserProfileResponseBody>

    suspend fun updateProfile(
        name: String,
        imageUrl: String,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/UserProfile"
    ): Result<UpdateUserProfileResponseBody>

    suspend fun uploadImage(
        photoFile: File,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Image/Upload"
    ): Result<ResponseBody>

    suspend fun getTargetRoom(
        id: Long,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Chatroom/$id",
    ): Result<ChatRoomSettingResponseBody>

    /**
     * The ids are joined with commas into one path segment, so ids 3 and 7 give
     * "api/UserProfile/3,7". Because userId is a vararg, domain and url can only be passed by
     * name. With no ids, the path ends at "UserProfile/", which is the same path that
     * getUserProfile uses.
     */
    suspend fun getTargetUserProfile(
        vararg userId: Long,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/UserProfile/${userId.joinToString(",")}",
    ): Result<List<UserProfileResponseBody>>

    /**
     * This uses the same default path as getTargetRoom. Only the id selects the room, and
     * updateProperties is not part of the URL.
     */
    suspend fun updateTargetRoom(
        id: Long,
        updateProperties: ChatRoomSettingUpdateProperties,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Chatroom/$id",
    ): Result<Unit>

    /**
     * The default path is the same as the one in getAllReport. None of userId, messageId or
     * description appears in the URL.
     */
    suspend fun reportSomeone(
        chatRoomId: Long,
        userId: Long,
        messageId: Long,
        description: String,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Chatroom/$chatRoomId/Report"
    ): Result<ResponseBody>

    /**
     * The reportId does not appear in the default path, so this path is the same as the report
     * path used by getAllReport and reportSomeone.
     */
    suspend fun deleteReport(
        chatRoomId: Long,
        reportId: Long,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Chatroom/$chatRoomId/Report"
    ): Result<ResponseBody>

    suspend fun deleteMessage(
        roomId: Long,
        id: Long,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Chatroom/$roomId/Message/$id"
    ): Result<ResponseBody>

    /**
     * Unlike deleteMessage, this path does not include a room id, so the message is addressed by
     * its id alone.
     */
    suspend fun getMessageById(
        id: Long,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Chatroom/Message/$id",
    ): Result<Message>

    /**
     * None of fetchCount, startTime or endTime appears in the default path. All three Latest
     * overloads share this URL.
     */
    suspend fun getHistoryMessageFromLatest(
        roomId: Long,
        fetchCount: Int,
        startTime: Long,
        endTime: Long,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Chatroom/$roomId/Message/Latest",
    ): Result<List<Message>>

    /**
     * This overload differs from the previous one only by a Boolean fourth parameter instead of a
     * Long. A positional call therefore picks an overload by the type of its fourth argument.
     */
    suspend fun getHistoryMessageFromLatest(
        roomId: Long,
        fetchCount: Int,
        time: Long,
        isStart: Boolean,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Chatroom/$roomId/Message/Latest",
    ): Result<List<Message>>

    /**
     * None of the other overloads has defaults for its time parameters, so a call with only roomId
     * and fetchCount can only resolve to this one.
     */
    suspend fun getHistoryMessageFromLatest(
        roomId: Long,
        fetchCount: Int,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Chatroom/$roomId/Message/Latest",
    ): Result<List<Message>>

    /**
     * This mirrors the Latest overloads but uses the Oldest path. The same rules for resolving
     * overloads apply.
     */
    suspend fun getHistoryMessageFromOldest(
        roomId: Long,
        fetchCount: Int,
        startTime: Long,
        endTime: Long,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Chatroom/$roomId/Message/Oldest",
    ): Result<List<Message>>

    suspend fun getHistoryMessageFromOldest(
        roomId: Long,
        fetchCount: Int,
        time: Long,
        isStart: Boolean,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Chatroom/$roomId/Message/Oldest",
    ): Result<List<Message>>

    suspend fun getHistoryMessageFromOldest(
        roomId: Long,
        fetchCount: Int,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Chatroom/$roomId/Message/Oldest",
    ): Result<List<Message>>

    /**
     * Unlike the other authorization calls, target is a raw String placed directly in the path,
     * not a Subject's subjectName.
     */
    suspend fun bindUserProfileRuleSet(
        target: String,
        userId: Long,
        ruleSetId: Long,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Authorization/$target/Binding/$userId/$ruleSetId"
    ): Result<ResponseBody>

    suspend fun getBindingSubjectRuleSets(
        subject: Subject,
        subjectId: Long,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Authorization/${subject.subjectName}/Binding/$subjectId",
    ): Result<List<RuleSet>>

    suspend fun getUserCurrentSubjectRoles(
        subject: Subject,
        subjectId: Long,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Authorization/${subject.subjectName}/Role/Current/$subjectId"
    ): Result<List<String>>

    suspend fun lookUpSubjectAllRoles(
        subject: Subject,
        subjectId: Long,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Authorization/${subject.subjectName}/Role/Lookup/$subjectId"
    ): Result<Map<String, List<String>>>

    suspend fun getSubjectAllAuthorizationRequests(
        subject: Subject,
        subjectId: Long,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Authorization/${subject.subjectName}/Request/$subjectId"
    ): Result<List<AuthorizationRequestResponseBody>>

    /**
     * This uses the same default URL as deleteRole. The role's definitionName becomes the last
     * path segment.
     */
    suspend fun addRole(
        subject: Subject,
        subjectId: Long,
        userId: Long,
        role: Role,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Authorization/${subject.subjectName}/Role/$subjectId/$userId/${role.definitionName}"
    ): Result<ResponseBody>

    suspend fun deleteRole(
        subject: Subject,
        subjectId: Long,
        userId: Long,
        role: Role,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Authorization/${subject.subjectName}/Role/$subjectId/$userId/${role.definitionName}"
    ): Result<ResponseBody>

    /**
     * The subject is fixed to CHAT_ROOM and the role to USER. The resulting path is the Request
     * path from getSubjectAllAuthorizationRequests with the role name appended.
     */
    suspend fun joinChatRoom(
        roomId: Long,
        domain: String = manager.chatRoomSettingAdapter.domain,
        url: String = "${domain}api/Authorization/${Subject.CHAT_ROOM.subjectName}/Request/$roomId/${Role.USER.definitionName}"
    ): Result<ResponseBody>
}
