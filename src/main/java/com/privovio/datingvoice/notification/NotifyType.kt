/*
 * Parcelable title, message and optional target type of a notification.
 */
package com.privovio.datingvoice.notification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotifyType(val title: String, val message: String, val targetType: Int?) : Parcelable
