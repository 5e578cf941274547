/*
 * Fetches the oldest chat messages from url through the oldest-history call, anchored on one
 * timestamp used as the window start or end; thrown errors come back as a failed Result.
 */
package com.privovio.backend2.chat.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.chat.service.api.gethistorymessage.request.HistoryMessageRequestParam
import com.privovio.backend2.chat.service.api.gethistorymessage.response.Message

/**
 * 取的目前最舊的聊天訊息
 *
 * @param isStart 為true時time作為開始時間，否則作為結束時間
 */
@Suppress("RemoveExplicitTypeArguments")
internal suspend fun ChatRoomWebImpl.fetchOldestHistoryMessage(
    isStart: Boolean,
    fetchCount: Int,
    time: Long,
    url: String
) = runCatching<List<Message>> {

    // Only the chosen bound is filled, so isStart=true with time=500 sets start=500 and leaves end
    // at its default.
    val param = if (isStart) {
        HistoryMessageRequestParam(
            fetchCount = fetchCount,
            start = time
        )
    } else {
        HistoryMessageRequestParam(
            fetchCount = fetchCount,
            end = time
        )
    }
    // Nulls from the list or from asReal() are filtered out.
    service.getHistoryMessageOldest(
        url = url,
        authorization = manager.accessToken.createAuthorizationBearer(),
        queryMap = param.putQueryMap(mutableMapOf())
    ).checkResponseBody(
        gson = gson
    ).mapNotNull { it?.asReal() }
}
