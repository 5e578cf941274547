/*
 * Declares the onboarding-flow events as nested UserEvent subclasses. None of them carries
 * parameters, so each is logged by name alone: Mixpanel gets a plain track call and Firebase gets
 * an empty Bundle.
 */
package com.privovio.datingvoice.event.event

import com.privovio.datingvoice.event.UserEvent

class BoardingLogEvent {

    /**
     * Each instance holds no state beyond its fixed name, so a new one can be created for every
     * log call.
     */
    class OnboardingStart : UserEvent() {
        override val eventName: String
            get() = "onboarding_start"
    }

    class OnboardingAllowNotifications : UserEvent() {
        override val eventName: String
            get() = "onboarding_allow_notifications"
    }

    class OnboardingNameNext : UserEvent() {
        override val eventName: String
            get() = "onboarding_name_next"
    }

    class OnboardingGenderNext : UserEvent() {
        override val eventName: String
            get() = "onboarding_gender_next"
    }

    class OnboardingRequirementNext : UserEvent() {
        override val eventName: String
            get() = "onboarding_requirement_next"
    }

    class OnboardingAvatarNext : UserEvent() {
        override val eventName: String
            get() = "onboarding_avatar_next"
    }
}
