/*
 * Defines the single event MainViewModel handles, carrying a nullable notification payload.
 */
package com.privovio.datingvoice

import com.privovio.datingvoice.model.mvi.UiEvent
import com.privovio.datingvoice.notification.Payload

/**
 * Main Event
 */
sealed class MainEvent : UiEvent {
    data class SetPayload(val payload: Payload?) : MainEvent()
}
