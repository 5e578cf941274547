package com.privovio.backend2.chat.service.api.gethistorymessage.request

/**
 * At most fetchCount messages between start and end (epoch milliseconds; 0 leaves that side open).
 */
data class HistoryMessageRequestParam(
    val fetchCount: Int,
    val start: Long = 0L,
    val end: Long = 0L
) {
    /**
     * Puts the three queries into [map] and returns it.
     */
    fun putQueryMap(map: MutableMap<String, Any>): MutableMap<String, Any> = map.apply {
        put("fetchCount", fetchCount)
        put("start", start)
        put("end", end)
    }
}
