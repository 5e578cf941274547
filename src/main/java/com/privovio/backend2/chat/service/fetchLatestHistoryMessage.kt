/*
 * Fetches the newest chat messages from url, anchored on one timestamp acting as the window start
 * or end; thrown errors come back as a failed Result.
 */
package com.privovio.backend2.chat.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.chat.service.api.gethistorymessage.request.HistoryMessageRequestParam
import com.privovio.backend2.chat.service.api.gethistorymessage.response.Message

/**
 * @param isStart 為true時time作為開始時間，否則作為結束時間
 */
@Suppress("RemoveExplicitTypeArguments")
internal suspend fun ChatRoomWebImpl.fetchLatestHistoryMessage(
    isStart: Boolean,
    fetchCount: Int,
    time: Long,
    url: String
) = runCatching<List<Message>> {
    // Only one bound is set and the other keeps the constructor default, so isStart=false with
    // time=1000 sends end=1000 alone.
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

    // The access token is read on each call, and entries that are null, or whose asReal() gives
    // null, are dropped.
    service.getHistoryMessageLatest(
        url = url,
        authorization = manager.accessToken.createAuthorizationBearer(),
        queryMap = param.putQueryMap(mutableMapOf())
    )
        .checkResponseBody(gson = gson)
        .mapNotNull { message ->
            message?.asReal()
        }
}
