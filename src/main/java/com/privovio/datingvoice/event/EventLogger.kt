/*
 * Sends each UserEvent to both Mixpanel and Firebase Analytics, and sends user profile data to
 * Mixpanel only. Firebase receives the same event name, with every parameter copied into a Bundle
 * as a string.
 */
package com.privovio.datingvoice.event

import android.content.Context
import android.os.Bundle
import com.privovio.datingvoice.model.FrontEndId
import com.google.firebase.analytics.FirebaseAnalytics

class EventLogger(
    private val context: Context,
    private val mixpanelTracker: MixpanelTracker,
    private val firebaseAnalytics: FirebaseAnalytics
) {
    fun recordUserInfo(frontEndId: FrontEndId, name: String, requirement: List<String>) {
        mixpanelTracker.recordUserInfo(frontEndId, name, requirement)
    }

    fun logEvent(userEvent: UserEvent) {
        mixpanelTracker.logEvent(userEvent)
        logFirebase(userEvent)
    }

    private fun logFirebase(event: UserEvent) {
        val params = event.parameters
        val bundle = Bundle().apply {
            // An event with no parameters produces an empty Bundle, and Firebase still logs the
            // event name.
            params.forEach { (key: String, value: String) ->
                putString(key, value)
            }
        }
        firebaseAnalytics.logEvent(event.eventName, bundle)
    }
}
