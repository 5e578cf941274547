package com.privovio.datingvoice.ui.view.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.privovio.datingvoice.MainViewModel
import com.privovio.datingvoice.ui.view.boarding.BoardingPage
import com.privovio.datingvoice.ui.view.home.HomePage
import com.privovio.datingvoice.ui.view.nav.model.NavPath
import com.privovio.datingvoice.ui.view.setting.SettingPage

private typealias Content = @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit

/** Boarding leads to Main and leaves the back stack. */
fun boardingContent(controller: NavHostController): Content = {
    BoardingPage(goOnMainPage = {
        controller.navigate(NavPath.Main().nav) {
            popUpTo(NavPath.Boarding.route) { inclusive = true }
        }
    })
}

fun mainContent(viewModel: MainViewModel, controller: NavHostController): Content = {
    HomePage(
        mainViewModel = viewModel,
        goOnPublishPostPage = { controller.navigate(NavPath.PublishPost.nav) },
        goOnPostPage = { postId, commentId -> controller.navigate(NavPath.Post(postId, commentId.ifEmpty { null }).nav) },
        goOnSettingPage = { controller.navigate(NavPath.Setting.nav) },
        goOnNavPath = { controller.navigate(it.nav) },
        goOnBoardingPage = {
            controller.navigate(NavPath.Boarding.nav) {
                popUpTo(NavPath.Main().route) { inclusive = true }
            }
        }
    )
}

fun postContent(controller: NavHostController): Content = { entry ->
    PostDestinationContent(controller)(this, entry)
}

fun settingContent(controller: NavHostController): Content = {
    SettingPage(backToPreviousPage = { controller.popBackStack() })
}
