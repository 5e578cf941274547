/*
 * Connects the home UI to two view models: it reads state from MainViewModel and HomeViewModel,
 * passes user events from HomeScreen to HomeViewModel, and turns HomeViewModel's one-off effects
 * into navigation callbacks, toasts, link opening, permission requests and photo picking. The
 * remembered isGranted flag is shared by the permission launcher, which writes it, and the effect
 * handler, which reads it before choosing between the picker and a permission request. A picked
 * image goes back to HomeViewModel as an avatar upload event. A payload waiting in MainViewModel
 * is handed over once and then cleared, and each resume triggers a post refresh.
 */
package com.privovio.datingvoice.ui.view.home

import android.Manifest
import android.net.Uri
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.privovio.datingvoice.MainEvent
import com.privovio.datingvoice.MainState
import com.privovio.datingvoice.MainViewModel
import com.privovio.datingvoice.R
import com.privovio.datingvoice.event.EventLogger
import com.privovio.datingvoice.ext.openCustomTab
import com.privovio.datingvoice.ext.showToast
import com.privovio.datingvoice.ui.view.boarding.item.checkPhotoPermission
import com.privovio.datingvoice.ui.view.home.item.HomeScreen
import com.privovio.datingvoice.ui.view.home.model.HomeEffect
import com.privovio.datingvoice.ui.view.home.model.HomeEvent
import com.privovio.datingvoice.ui.view.home.model.HomeState
import com.privovio.datingvoice.ui.view.nav.model.NavPath
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * 首頁
 *
 * @param goOnBoardingPage 前往登入頁
 * @param viewModel 首頁 Viewmodel
 * @param goOnPublishPostPage 前往發文頁
 * @param goOnPostPage 前往貼文頁
 * @param goOnNavPath 跳轉到指定分頁
 */
@Composable
fun HomePage(
    mainViewModel: MainViewModel,
    eventLogger: EventLogger = koinInject(),
    viewModel: HomeViewModel = koinViewModel(),
    goOnPublishPostPage: () -> Unit,
    goOnPostPage: (postId: String, commentId: String) -> Unit,
    goOnSettingPage: () -> Unit,
    goOnNavPath: (NavPath) -> Unit,
    goOnBoardingPage: () -> Unit,
) {
    // The payload is read inside a LaunchedEffect keyed on Unit, so only the value present when
    // the page enters composition is handled there.
    val mainServiceUiModel: MainState by mainViewModel.uiState.collectAsState()
    val uiModel: HomeState by viewModel.uiState.collectAsState()

    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Starts from checkPhotoPermission and survives recomposition through remember. Only the
    // permission launcher's result changes it afterwards.
    val isGranted: MutableState<Boolean> = remember { mutableStateOf(checkPhotoPermission(context)) }
    val uriHandler = LocalUriHandler.current

    // The result only updates the flag and does not open the picker, so the user has to trigger
    // CheckPermissionAndChoosePhoto again after granting.
    val requestPermissionLauncher: ManagedActivityResultLauncher<String, Boolean> =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) { isSuccess ->
            isGranted.value = isSuccess
        }

    //選擇圖片結果
    val photoPickerLauncher: ManagedActivityResultLauncher<String, Uri?> = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            // A null uri, when the user closes the picker without choosing, sends nothing.
            viewModel.sendEvent(
                HomeEvent.OnUploadPhotoAsAvatar(
                    context = context,
                    uri = uri,
                )
            )
        }
    }

    // 處理訊息傳送消息內容
    LaunchedEffect(key1 = Unit) {
        // Leaves the effect at once when there is no pending payload.
        val messagePayload = mainServiceUiModel.payload ?: return@LaunchedEffect
        // Waits 1000 ms before handing the payload to HomeViewModel.
        delay(1000)
        viewModel.sendEvent(HomeEvent.DealMessagePayload(messagePayload))
        // Clearing it afterwards keeps the same payload from being handled again the next time
        // this page enters composition.
        mainViewModel.sendEvent(MainEvent.SetPayload(payload = null))
    }

    // lifecycle event
    DisposableEffect(key1 = lifecycleOwner) {
        // ON_RESUME also fires when the page first reaches the resumed state, so posts refresh on
        // first display and on every return.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    viewModel.sendEvent(HomeEvent.RefreshPost)
                }
                else -> {
                    // do nothing
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Runs on leaving composition or when lifecycleOwner, the key, changes, so one observer is
        // attached at a time.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer = observer)
        }
    }

    LaunchedEffect(key1 = Unit) {
        // With collectLatest, a new effect cancels handling of the previous one only if it is
        // still suspended. None of these branches suspend, so each one finishes.
        viewModel.uiEffect.collectLatest { event ->
            when (event) {
                HomeEffect.GoOnBoardingPage -> {
                    goOnBoardingPage()
                }
                HomeEffect.GoOnPublishPostPage -> {
                    goOnPublishPostPage()
                }
                is HomeEffect.GoOnPostPage -> {
                    // A null commentId is passed on as an empty string.
                    goOnPostPage(event.postId, event.commentId.orEmpty())
                }
                is HomeEffect.JumpPath -> {
                    goOnNavPath(event.navPath)
                }
                HomeEffect.CheckPermissionAndChoosePhoto -> {
                    if (isGranted.value) {
                        photoPickerLauncher.launch("image/*")
                    } else {
                        // API 33 and above ask for READ_MEDIA_IMAGES, and older versions ask for
                        // READ_EXTERNAL_STORAGE.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            requestPermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES)
                        } else {
                            requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                        }
                    }
                }
                is HomeEffect.ShowToast -> {
                    val message = context.getString(event.textId)
                    context.showToast(msg = message)
                }
                HomeEffect.GoOnSettingPage -> {
                    goOnSettingPage()
                }
                is HomeEffect.WebView -> {
                    // Hands the URL to the platform URI handler, while WebViewInApp below opens it
                    // in a custom tab.
                    uriHandler.openUri(event.url)
                }
                is HomeEffect.WebViewInApp -> {
                    context.openCustomTab(Uri.parse(event.url))
                }
                is HomeEffect.ShowReportDone -> {
                    val string = context.getString(R.string.report_done)
                    // The report_done resource is used as a format string with aiName as its only
                    // argument.
                    val message = String.format(string, event.aiName)
                    context.showToast(msg = message)
                }
            }
        }
    }

    // The screen gets only the state and two callbacks. Events go to HomeViewModel and analytics
    // go to the injected EventLogger.
    HomeScreen(
        state = uiModel,
        sendEvent = {
            viewModel.sendEvent(it)
        },
        logEvent = {
            eventLogger.logEvent(it)
        },
    )
}
