/*
 * Fetches the oldest chat messages from url between startTime and endTime, capped at fetchCount,
 * returning thrown errors as a failed Result.
 */
package com.privovio.backend2.chat.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.chat.service.api.gethistorymessage.request.HistoryMessageRequestParam
import com.privovio.backend2.chat.service.api.gethistorymessage.response.Message

/**
 * The explicit List<Message> type argument fixes the Result type, and the suppression keeps the
 * IDE from flagging it as redundant.
 */
@Suppress("RemoveExplicitTypeArguments")
internal suspend fun ChatRoomWebImpl.fetchOldestHistoryMessageInRange(
    fetchCount: Int,
    startTime: Long,
    endTime: Long,
    url: String
) = runCatching<List<Message>> {

    val param = HistoryMessageRequestParam(
        fetchCount = fetchCount,
        start = startTime,
        end = endTime
    )

    // Nulls are dropped before returning.
    service.getHistoryMessageOldest(
        url = url,
        authorization = manager.accessToken.createAuthorizationBearer(),
        queryMap = param.putQueryMap(mutableMapOf())
    ).checkResponseBody(
        gson = gson
    ).mapNotNull { message ->
        message?.asReal()
    }
}
