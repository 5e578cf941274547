package com.privovio.backend2.base.model.request

/**
 * A language the servers can answer in, with its value for the Accept-Language header.
 */
enum class Language(val value: String) {
    ZhTw("zh-TW"),
    ZhCn("zh-CN"),
    EnUs("en-US")
}
