package com.privovio.backend2.forumocean.service.api.variable.request

/**
 * 預約發文類型; [articleType] is the last segment of its url.
 */
enum class PersonalArticleType(val articleType: String) {
    COLUMNIST("Columnist"),
    NOTE("Note")
}
