/*
 * Holds one AI type choice as an id, display text and event name.
 */
package com.privovio.datingvoice.ui.view.boarding.model

data class AiType(
    val id: String,
    val displayType: String,
    val eventName: String
)
