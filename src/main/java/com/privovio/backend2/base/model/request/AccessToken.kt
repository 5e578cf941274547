package com.privovio.backend2.base.model.request

/**
 * The member's access token (a JWT) as the identity provider gave it; "" or "{}" when logged out.
 */
class AccessToken @JvmOverloads constructor(val originContent: String = "") {

    fun isNotEmpty(): Boolean = originContent.isNotBlank() && originContent != "{}"

    override fun toString(): String = originContent
}
