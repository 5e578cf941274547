/*
 * Parcelable pair of a target type and a JSON parameter string built from a dynamic link.
 */
package com.privovio.datingvoice.notification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DynamicLinkPayload(override val targetType: Int?, override val parameter: String?) : Parcelable, Payload
