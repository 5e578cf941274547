package com.privovio.datingvoice.notification

import android.os.Parcelable

/**
 * What a push or a dynamic link hands to MainActivity: the target type and its raw JSON parameter.
 */
interface Payload : Parcelable {
    val targetType: Int?
    val parameter: String?
}

/**
 * The parsed parameter JSON of a push.
 */
data class Parameter(
    val targetType: Int? = null,
    val contentId: String? = null,
    val commentId: String? = null,
    val webUrl: String? = null,
    val webAppUrl: String? = null
)
