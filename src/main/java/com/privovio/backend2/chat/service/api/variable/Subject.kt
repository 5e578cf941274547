package com.privovio.backend2.chat.service.api.variable

/**
 * What an authorization is about, by its name in the url.
 */
enum class Subject(val subjectName: String) {
    CHAT_ROOM("Chatroom")
}
