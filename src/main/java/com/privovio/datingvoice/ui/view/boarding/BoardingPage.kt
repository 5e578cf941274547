/*
 * Drives the onboarding flow as a single composable that picks a step screen from the view model's
 * current process and sends every user action back as a BoardingEvent. One-off effects from the
 * view model are collected separately: toasts, leaving for the main page, and a
 * notification-permission request. The answer to that request loops back to the view model as
 * another event. A loading overlay and an optional dialog can show alongside whichever step is
 * current.
 */
package com.privovio.datingvoice.ui.view.boarding

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.privovio.datingvoice.ext.showToast
import com.privovio.datingvoice.event.EventLogger
import com.privovio.datingvoice.event.event.BoardingLogEvent
import com.privovio.datingvoice.ui.view.boarding.item.AvatarScreen
import com.privovio.datingvoice.ui.view.boarding.item.GenderScreen
import com.privovio.datingvoice.ui.view.boarding.item.IntroductionScreen
import com.privovio.datingvoice.ui.view.boarding.item.NameScreen
import com.privovio.datingvoice.ui.view.boarding.item.PreferFeedbackScreen
import com.privovio.datingvoice.ui.view.boarding.model.BoardingEffect
import com.privovio.datingvoice.ui.view.boarding.model.BoardingEvent
import com.privovio.datingvoice.ui.view.boarding.model.BoardingProcess
import com.privovio.datingvoice.ui.view.shareItem.Loading
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun BoardingPage(
    viewModel: BoardingViewModel = koinViewModel(),
    eventLogger: EventLogger = koinInject(),
    goOnMainPage: () -> Unit
) {
    // Each new uiState value recomposes this function, so the when block below always reflects the
    // latest process step.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    //允許通知權限
    val launcher =
        rememberLauncherForActivityResult(
            contract =
            ActivityResultContracts.RequestMultiplePermissions()
        ) { data ->
            if (data[Manifest.permission.POST_NOTIFICATIONS] == true) {
                eventLogger.logEvent(BoardingLogEvent.OnboardingAllowNotifications())
            }
            // Sent whether or not the permission was granted, so denying the system prompt still
            // moves the user on to the main page.
            viewModel.sendEvent(BoardingEvent.GoOnMainPage)
        }
    // Keyed on Unit, so collection starts once when the page enters composition and is not
    // restarted by recomposition.
    LaunchedEffect(key1 = Unit) {
        // collectLatest would cancel an unfinished handler when a newer effect arrives, but none
        // of the handlers below suspend.
        viewModel.uiEffect.collectLatest { effect ->
            if (effect is BoardingEffect.ShowToast) {
                // The resource id from the effect is resolved to text here, using the composable's
                // context.
                context.showToast(context.getString(effect.textId))
            } else if (effect == BoardingEffect.GoOnMainPage) {
                goOnMainPage()
            } else if (effect == BoardingEffect.CheckAndRequestNotificationPermission) {
                // POST_NOTIFICATIONS is a runtime permission only from API 33. Older devices skip
                // the prompt and send the same event the launcher callback would send.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    launcher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                } else {
                    viewModel.sendEvent(BoardingEvent.GoOnMainPage)
                }
            }
        }
    }
    // Any process value not matched below shows no step screen, though the loading overlay and
    // dialog can still appear.
    when (state.process) {
        BoardingProcess.Introduction -> {
            IntroductionScreen {
                viewModel.sendEvent(BoardingEvent.OnClickIntroductionStart)
            }
        }

        BoardingProcess.Avatar -> {
            AvatarScreen(
                avatar = state.avatar,
                onNextClick = {
                    viewModel.sendEvent(BoardingEvent.OnClickAvatarNext)
                },
                avatarList = state.avatarList,
                onUploadPhoto = {
                    viewModel.sendEvent(BoardingEvent.OnUploadPhoto(it))
                },
                onSelectAvatar = {
                    viewModel.sendEvent(BoardingEvent.OnSelectAvatar(it))
                }
            )
        }

        BoardingProcess.Name -> {
            NameScreen(
                content = state.name,
                isShowError = state.isShowNameError,
                onChangeContent = {
                    viewModel.sendEvent(BoardingEvent.OnNameChange(it))
                },
                onContinueClick = {
                    viewModel.sendEvent(BoardingEvent.OnClickNameNext)
                },
                onBackClick = {
                    viewModel.sendEvent(BoardingEvent.OnBackClick)
                }
            )
        }

        BoardingProcess.Gender -> {
            GenderScreen(
                gender = state.gender,
                onGenderSelect = {
                    viewModel.sendEvent(BoardingEvent.OnGenderSelect(it))
                },
                onNextClick = {
                    viewModel.sendEvent(BoardingEvent.OnClickGenderNext)
                },
                onBackClick = {
                    viewModel.sendEvent(BoardingEvent.OnBackClick)
                }
            )
        }

        BoardingProcess.PreferFeedback -> {
            PreferFeedbackScreen(
                tags = state.aiTypes,
                selected = state.aiTypeChoices,
                onTypeSelect = {
                    viewModel.sendEvent(BoardingEvent.OnTypeSelect(it))
                },
                onStartClick = {
                    viewModel.sendEvent(BoardingEvent.OnClickAiTypeStart(context))
                },
                onBackClick = {
                    viewModel.sendEvent(BoardingEvent.OnBackClick)
                }
            )
        }

        else -> {
            // no-op
        }
    }
    // Shown in addition to the current step screen while loading is true, not in place of it.
    if (state.loading) {
        Loading(
            modifier = Modifier.fillMaxSize()
        )
    }
    // A null dialog shows nothing; otherwise the held dialog renders itself.
    state.dialog?.DialogItem()
}
