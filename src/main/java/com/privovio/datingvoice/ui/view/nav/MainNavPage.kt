/*
 * Builds the app's navigation graph. A NavHost, starting at the launch destination, registers a
 * composable for each entry of NavPath.allValues() that matches a branch, matched by equality or
 * by type. Launch and publish screens get inline callbacks that navigate through the shared
 * controller. Boarding, Main, Post and Setting hand that controller to their content builders.
 */
package com.privovio.datingvoice.ui.view.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.privovio.datingvoice.MainViewModel
import com.privovio.datingvoice.ui.view.launch.LaunchPage
import com.privovio.datingvoice.ui.view.nav.model.NavPath
import com.privovio.datingvoice.ui.view.publishPost.PublishPostPage

@Composable
fun MainNavPage(viewModel: MainViewModel) {
    // Remembered across recompositions and passed to every destination, so all navigation uses one
    // back stack.
    val controller = rememberNavController()

    NavHost(navController = controller, startDestination = NavPath.Launch.nav) {
        val list = NavPath.allValues()

        // A path that matches no branch registers nothing, so a new NavPath needs its own branch
        // here.
        for (path in list) {
            when {
                path == NavPath.Launch -> {
                    composable(path.route) {
                        LaunchPage(
                            goToHome = {
                                controller.navigate(NavPath.Main().nav) {
                                    // Removing Launch from the stack means Back from home leaves
                                    // the app instead of showing the launch screen again.
                                    popUpTo(NavPath.Launch.route) { inclusive = true }
                                }
                            },
                            goToBoarding = {
                                controller.navigate(NavPath.Boarding.nav) {
                                    // Same as the home case: Launch is popped so Back from
                                    // boarding skips it.
                                    popUpTo(NavPath.Launch.route) { inclusive = true }
                                }
                            },
                        )
                    }
                }
                path == NavPath.Boarding -> {
                    composable(path.route, content = boardingContent(controller))
                }
                // Main and Post are checked by type, because instances are built with arguments
                // (for example NavPath.Main()); the other paths are compared by equality.
                path is NavPath.Main -> {
                    composable(
                        path.route,
                        listOf(
                            navArgument("WEB_URL") {
                                type = NavType.StringType
                                // Nullable, so Main can be reached with no URL, as the launch
                                // callback does.
                                nullable = true
                            },
                            navArgument("WEB_APP_URL") {
                                type = NavType.StringType
                                nullable = true
                            }
                        ),
                        content = mainContent(viewModel, controller)
                    )
                }
                path is NavPath.Post -> {
                    composable(
                        path.route,
                        listOf(
                            navArgument("POST_ID") {
                                // Not nullable, so every navigation to Post must supply a post id.
                                type = NavType.StringType
                            },
                            navArgument("COMMENT_ID") {
                                type = NavType.StringType
                                nullable = true
                            },
                            navArgument("IS_FROM_PUBLISH") {
                                // The publish page passes true here when it opens a new post.
                                type = NavType.BoolType
                            }
                        ),
                        content = postContent(controller)
                    )
                }
                path == NavPath.PublishPost -> {
                    composable(path.route) {
                        PublishPostPage(
                            backToPreviousPage = { controller.popBackStack() },
                            goOnPostPage = {
                                controller.navigate(NavPath.Post(it, isFromPublish = true).nav) {
                                    // Pops PublishPost and anything above Main but keeps Main, so
                                    // Back from the new post returns to Main.
                                    popUpTo(NavPath.Main().nav) {
                                        inclusive = false
                                    }
                                }
                            },
                            goOnBoardingPage = {
                                controller.navigate(NavPath.Boarding.nav)
                            }
                        )
                    }
                }
                path == NavPath.Setting -> {
                    composable(path.route, content = settingContent(controller))
                }
            }
        }
    }
}
