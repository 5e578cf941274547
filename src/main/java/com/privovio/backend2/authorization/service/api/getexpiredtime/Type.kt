package com.privovio.backend2.authorization.service.api.getexpiredtime

/**
 * 授權識別類別: which kind of subject a subjectId names; value is its path segment in the urls.
 */
enum class Type(val value: String) {
    App("App"),
    Subscription("Subscription")
}
