package com.privovio.backend2.chat.service.api.variable

/**
 * A role in a subject, by its name in the url.
 */
enum class Role(val definitionName: String) {
    USER("User")
}
