/*
 * Models the app's availability as a closed set of statuses, each pairing a fixed numeric code
 * with announcement text; the companion's create turns a raw code into the matching subclass.
 */
package com.privovio.remoteconfig_library.model.config

/**
 * Each subclass fixes its own code, while announcement is open so the data subclasses can override
 * it and include it in equality and copy.
 */
sealed class AppStatus(val code: Long, open val announcement: String) {
    data class IsUnderReview(override val announcement: String = ""): AppStatus(2, announcement)
    data class CanUse(override val announcement: String = ""): AppStatus(1, announcement)
    data class IsInMaintain(override val announcement: String = ""): AppStatus(0, announcement)
    data class SuggestUpdate(override val announcement: String = ""): AppStatus(-2, announcement)
    data class NeedUpdate(override val announcement: String = ""): AppStatus(-1, announcement)

    companion object {
        /**
         * These values must match the codes the subclasses pass to the base constructor.
         */
        private const val APP_CAN_USE = 1L
        private const val APP_IS_IN_MAINTAIN = 0L
        private const val APP_IS_UNDER_REVIEW = 2L
        private const val APP_NEED_UPDATE = -1L
        private const val APP_SUGGEST_UPDATE = -2L

        /**
         * Maps a status code to its status; unknown codes are treated as [NeedUpdate].
         */
        @JvmStatic
        fun create(code: Long, announcement: String) : AppStatus {
            // For example, code -2 gives SuggestUpdate with code -2, but code 5 gives NeedUpdate
            // with code -1, so an unknown input code is not kept.
            return when (code) {
                APP_IS_UNDER_REVIEW -> IsUnderReview(announcement)
                APP_CAN_USE -> CanUse(announcement)
                APP_IS_IN_MAINTAIN -> IsInMaintain(announcement)
                APP_NEED_UPDATE -> NeedUpdate(announcement)
                APP_SUGGEST_UPDATE -> SuggestUpdate(announcement)
                else -> NeedUpdate(announcement)
            }
        }
    }
}
