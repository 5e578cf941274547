/*
 * Wraps one MixpanelAPI instance built from the release project token string resource. It provides
 * the profile recording and event tracking that EventLogger forwards to it.
 */
package com.privovio.datingvoice.event

import android.content.Context
import com.privovio.datingvoice.R
import com.privovio.datingvoice.model.FrontEndId
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONArray

class MixpanelTracker(context: Context) {

    companion object {
        private const val KEY_FRONT_END_ID = "frontendID"
        private const val KEY_REQUIREMENT = "requirement"

    }

    private val mixpanel = MixpanelAPI.getInstance(
        context,
        context.getString(R.string.mixpanel_project_token_release),
        true
    )

    fun recordUserInfo(frontEndId: FrontEndId, name: String, requirement: List<String>) {
        // identify runs first so that the people properties set below attach to this front-end id.
        mixpanel.identify(frontEndId.id)
        mixpanel.people
        mixpanel.people.set("\$name", name)
        mixpanel.people.set(KEY_FRONT_END_ID, frontEndId.id)
        // The requirement list is stored as a JSON array, so an empty list becomes [].
        mixpanel.people.set(KEY_REQUIREMENT, JSONArray(requirement))
    }

    fun logEvent(userEvent: UserEvent) {
        // Events without parameters use a plain track call; all others pass their string map as
        // event properties.
        if (userEvent.parameters.isEmpty()) {
            mixpanel.track(userEvent.eventName)
        } else {
            mixpanel.trackMap(userEvent.eventName, userEvent.parameters as MutableMap<String, Any>)
        }
    }
}
