/*
 * Parcelable target type and raw parameter JSON carried into a notification's tap intent.
 */
package com.privovio.datingvoice.notification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationPayload(override val targetType: Int?, override val parameter: String?) : Parcelable, com.privovio.datingvoice.notification.Payload
