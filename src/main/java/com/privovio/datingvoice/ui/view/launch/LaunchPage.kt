/*
 * Shows a black launch screen with an image and title, and carries out one-shot commands from
 * LaunchViewModel: go home, go to onboarding, finish the activity, or open the store page in a
 * custom tab. LaunchPage reads uiState to render the screen and collects uiEffect to run the
 * commands. LaunchScreen only renders the state it is given, including an optional dialog.
 */
package com.privovio.datingvoice.ui.view.launch

import android.app.Activity
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.privovio.datingvoice.R
import com.privovio.datingvoice.ext.openCustomTab
import com.privovio.datingvoice.ui.view.launch.model.LaunchEffect
import com.privovio.datingvoice.ui.view.launch.model.LaunchState
import com.privovio.datingvoice.ui.view.launch.model.LaunchViewModel
import com.privovio.datingvoice.ui.view.shareItem.BoldText
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel

@Composable
fun LaunchPage(
    viewModel: LaunchViewModel = koinViewModel(),
    goToHome: () -> Unit,
    goToBoarding: () -> Unit
) {

    //螢幕狀態
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // Keyed on Unit, so collection starts once on first composition and is not restarted by
    // recomposition; with collectLatest, a newer effect cancels a handler still running.
    LaunchedEffect(Unit) {
        //一次性狀態
        viewModel.uiEffect.collectLatest { effect ->
            when (effect) {
                LaunchEffect.GoToHome -> goToHome()
                LaunchEffect.GoToBoarding -> goToBoarding()
                // The safe cast makes this a no-op when the context is not an Activity.
                LaunchEffect.CloseApp -> (context as? Activity)?.finish()
                // The app_url resource is used as a format string, with the package name passed as
                // its argument.
                LaunchEffect.GoToPlayStore ->
                    context.openCustomTab(
                        Uri.parse(String.format(context.getString(R.string.app_url), context.packageName))
                    )
            }
        }
    }

    LaunchScreen(state)
}

@Composable
private fun LaunchScreen(state: LaunchState) {
    Scaffold { innerPadding ->
        Column(
            Modifier.fillMaxSize().background(Color.Black).padding(
                top = innerPadding.calculateTopPadding()
            ),
            Arrangement.Center,
            Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.launch_image),
                contentDescription = "icon",
                Modifier.width(180.dp),
                contentScale = ContentScale.Crop,
            )
            BoldText(modifier = Modifier.padding(top = 12.dp),
                R.string.launch_title, textColor = Color.White, fontSize = 24)
        }
        // Composed after the Column, so a non-null dialog appears over the content; null shows
        // nothing.
        state.baseButtonDialog?.Screen()
    }
}

@PreviewLightDark
@Composable
private fun LaunchScreenPreview() {
    // Null state previews the screen without a dialog.
    LaunchScreen(LaunchState(null))
}
