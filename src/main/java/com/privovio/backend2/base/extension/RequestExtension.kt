package com.privovio.backend2.base.extension

import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.Language
import com.privovio.backend2.base.model.response.dtno.DtnoData

/**
 * The Authorization header value for this token.
 */
fun AccessToken.createAuthorizationBearer(): String = "Bearer $originContent"

@JvmName("createAuthorizationBearerFor")
fun createAuthorizationBearer(accessToken: AccessToken): String = accessToken.createAuthorizationBearer()

/**
 * The Accept-Language header value, languages in order of preference, e.g. "zh-TW,en-US".
 */
fun List<Language>.asRequestHeader(): String = joinToString(",") { it.value }

/**
 * Each title mapped to its column index, e.g. {"id": 0, "account": 1}.
 */
fun DtnoData.getTitleIndexMapping(): Map<String, Int> =
    title.orEmpty().withIndex().associate { (index, name) -> name to index }
