/*
 * Defines each screen destination as a pair of strings: a route pattern and the concrete nav
 * string used to reach it. Only Post puts arguments into these strings; Main's URL fields appear
 * in neither string.
 */
package com.privovio.datingvoice.ui.view.nav.model

sealed class NavPath(
    val route: String,
    val nav: String
) {

    data object Launch : NavPath(
        route = LAUNCH,
        nav = LAUNCH
    )

    data object Boarding : NavPath(
        route = BOARDING,
        nav = BOARDING
    )

    data class Main(
        val webViewUrl: String? = null,
        val webViewAppUrl: String? = null
    ) : NavPath(
        route = MAIN,
        nav = MAIN
    )

    data class Post(
        val postId: String? = null,
        val commentId: String? = null,
        val isFromPublish: Boolean = false
    ) : NavPath(
        route = "$POST/{$POST_ID}/{$COMMENT_ID}/{$IS_FROM_PUBLISH}",
        nav = "$POST/$postId/$commentId/$isFromPublish"
    )

    data object PublishPost : NavPath(
        route = PUBLISH_POST,
        nav = PUBLISH_POST
    )

    data object Setting : NavPath(
        route = SETTING,
        nav = SETTING
    )

    companion object {
        /**
         * These keys match the placeholders in Post's route. WEB_URL and WEB_APP_URL appear in no
         * route here.
         */
        const val POST_ID = "POST_ID"
        const val COMMENT_ID = "COMMENT_ID"
        const val IS_FROM_PUBLISH = "IS_FROM_PUBLISH"
        const val WEB_URL = "WEB_URL"
        const val WEB_APP_URL = "WEB_APP_URL"

        private const val LAUNCH = "launch"
        private const val BOARDING = "boarding"
        private const val MAIN = "main"
        private const val POST = "post"
        private const val PUBLISH_POST = "publishPost"
        private const val SETTING = "setting"

        /**
         * Returns one instance per destination, using default field values where a destination has
         * fields.
         */
        fun allValues(): List<NavPath> {
            return listOf(
                Launch,
                Boarding,
                Main(),
                Post(),
                PublishPost,
                Setting
            )
        }
    }
}
