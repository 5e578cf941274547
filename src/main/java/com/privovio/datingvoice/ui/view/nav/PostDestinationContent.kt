package com.privovio.datingvoice.ui.view.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.privovio.datingvoice.ui.view.post.PostPage
import com.privovio.datingvoice.ui.view.post.PostViewModel
import com.privovio.datingvoice.ui.view.nav.model.NavPath
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Content of the post destination: resolves the [PostViewModel] for the back stack entry
 * and shows the post page, popping the back stack when leaving it.
 */
class PostDestinationContent(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The fixed key reuses one instance per store owner, so the back stack entry's arguments only
        // reach the view model on first creation.
        val viewModel = koinViewModel<PostViewModel>(
            key = "PostViewModel",
            parameters = {
                val args = backStackEntry.arguments
                parametersOf(
                    args?.getString(NavPath.POST_ID),
                    args?.getString(NavPath.COMMENT_ID),
                    args?.getBoolean(NavPath.IS_FROM_PUBLISH) ?: false
                )
            }
        )

        // Leaving pops this destination; a false result from popBackStack is ignored.
        PostPage(
            viewModel = viewModel,
            backPreviousPage = { navController.popBackStack() }
        )
    }
}
