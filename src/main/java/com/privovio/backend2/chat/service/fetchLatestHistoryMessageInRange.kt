/*
 * Fetches the newest chat messages from url between startTime and endTime, capped at fetchCount;
 * thrown errors come back as a failed Result.
 */
package com.privovio.backend2.chat.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.chat.service.api.gethistorymessage.request.HistoryMessageRequestParam
import com.privovio.backend2.chat.service.api.gethistorymessage.response.Message

/**
 * @param fetchCount 限制筆數
 * @param startTime 開始時間
 * @param endTime 結束時間
 */
@Suppress("RemoveExplicitTypeArguments")
internal suspend fun ChatRoomWebImpl.fetchLatestHistoryMessageInRange(
    fetchCount: Int,
    startTime: Long,
    endTime: Long,
    url: String
) = runCatching<List<Message>> {

    // Both bounds are sent together, unlike the single-anchor variant, so the query carries a
    // closed window.
    val param = HistoryMessageRequestParam(
        fetchCount = fetchCount,
        start = startTime,
        end = endTime
    )

    // Entries that are null, or that map to null through asReal(), are left out of the list.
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
