/*
 * Defines the one-time effects the home screen can emit for its view to carry out: opening pages
 * or a nav path, opening a URL in or outside the app, showing a toast or report notice, and
 * checking photo permission.
 */
package com.privovio.datingvoice.ui.view.home.model

import androidx.annotation.StringRes
import com.privovio.datingvoice.model.mvi.UiEffect
import com.privovio.datingvoice.ui.view.nav.model.NavPath

sealed class HomeEffect : UiEffect {

    data object CheckPermissionAndChoosePhoto : HomeEffect()

    /**
     * A null commentId opens the post without pointing at any specific comment.
     */
    data class GoOnPostPage(val postId: String, val commentId: String?) : HomeEffect()

    data object GoOnPublishPostPage : HomeEffect()

    data object GoOnBoardingPage : HomeEffect()

    data object GoOnSettingPage : HomeEffect()

    data class WebView(val url: String) : HomeEffect()

    data class WebViewInApp(val url: String) : HomeEffect()

    data class ShowReportDone(val aiName: String) : HomeEffect()

    data class JumpPath(val navPath: NavPath) : HomeEffect()

    /**
     * Holds a string resource id rather than text, so the handler looks up the actual string.
     */
    data class ShowToast(@StringRes val textId: Int) : HomeEffect()
}
