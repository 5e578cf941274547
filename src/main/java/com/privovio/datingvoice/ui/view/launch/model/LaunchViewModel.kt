/*
 * Drives the launch screen: after a one-second pause it checks for a Wi-Fi or cellular network,
 * then refreshes the remote app config and, depending on the app status, either continues or shows
 * a dialog whose buttons send further events. Every event passes through handleEvent, which either
 * replaces the dialog held in LaunchState or emits a navigation effect. Continuing means obtaining
 * a front-end id, registering it and the fetched user in Koin with overriding allowed, then
 * routing to home if the user fetch succeeds or to boarding if it fails. The retry buttons for no
 * network and no id both rerun initAction from the network check.
 */
package com.privovio.datingvoice.ui.view.launch.model

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.viewModelScope
import com.privovio.datingvoice.BaseViewModel
import com.privovio.datingvoice.model.FrontEndId
import com.privovio.datingvoice.model.usecase.frontEndId.FrontEndIdUseCase
import com.privovio.datingvoice.model.usecase.user.UserUseCase
import com.privovio.datingvoice.ui.view.launch.status.MaintainingButtonDialog
import com.privovio.datingvoice.ui.view.launch.status.NeedUpdateButtonDialog
import com.privovio.datingvoice.ui.view.launch.status.SuggestUpdatedButtonDialog
import com.privovio.datingvoice.ui.view.launch.status.UnInternetButtonDialog
import com.privovio.datingvoice.ui.view.launch.status.UnavailableButtonDialog
import com.privovio.datingvoice.ui.view.launch.status.UnderReviewButtonDialog
import com.privovio.remoteconfig_library.IRemoteConfig
import com.privovio.remoteconfig_library.RemoteConfigSettingImpl
import com.privovio.remoteconfig_library.model.config.AppStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.Koin

class LaunchViewModel(
    private val context: Application,
    private val userUseCase: UserUseCase,
    private val frontEndIdUseCase: FrontEndIdUseCase,
    private val remoteConfig: IRemoteConfig,
    private val koin: Koin,
) : BaseViewModel<LaunchState, LaunchEvent, LaunchEffect>() {

    init {
        viewModelScope.launch {
            // The screen is held for one second before any check; init calls initAction only once,
            // and later runs come only from the retry buttons.
            delay(1000)
            initAction()
        }
    }

    suspend fun initAction() {
        // Without a network the remote config is never fetched; the UnInternet dialog's left
        // button restarts this whole sequence.
        if (networkConnection()) {
            initAppStatus()
        } else {
            sendEvent(LaunchEvent.UnInternet)
        }
    }

    //判斷網路情形
    private fun networkConnection(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetwork may be null, which leaves actNw null, and the elvis fallbacks then treat
        // that as offline; a network whose only transport is something else, such as Ethernet,
        // also yields false.
        val actNw = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return (actNw?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false) ||
            (actNw?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false)
    }

    override fun initState(): LaunchState {
        return LaunchState()
    }

    /**
     * The CloseApp and GoToPlayStore branches return null after emitting an effect; the other
     * branches return a copy of the given state with only the dialog changed.
     */
    override suspend fun handleEvent(event: LaunchEvent, state: LaunchState): LaunchState? {
        return when (event) {
            LaunchEvent.InitData -> {
                // checkFrontEndIdAndUser is awaited before the copy is built, so its Unavailable
                // event or navigation effect is sent before this branch returns the state with the
                // dialog cleared.
                checkFrontEndIdAndUser()
                state.copy(baseButtonDialog = null)
            }
            is LaunchEvent.ShowDialog -> {
                state.copy(baseButtonDialog = event.dialog)
            }
            LaunchEvent.CloseApp -> {
                sendEffect(LaunchEffect.CloseApp)
                null
            }
            LaunchEvent.GoToPlayStore -> {
                sendEffect(LaunchEffect.GoToPlayStore)
                null
            }
            LaunchEvent.UnInternet -> {
                // The dialog is built as an anonymous subclass here so that its left button can
                // relaunch initAction in viewModelScope; the Unavailable branch below works the
                // same way.
                state.copy(baseButtonDialog = object : UnInternetButtonDialog() {
                    override fun buttonLeftClick() {
                        viewModelScope.launch {
                            initAction()
                        }
                    }
                })
            }
            LaunchEvent.Unavailable -> {
                state.copy(baseButtonDialog = object : UnavailableButtonDialog() {
                    override fun buttonLeftClick() {
                        viewModelScope.launch {
                            initAction()
                        }
                    }
                })
            }
        }
    }

    /**
     * 初始化App Status
     */
    suspend fun initAppStatus() {
        val remoteConfigSetting = RemoteConfigSettingImpl(29)
        // If the refresh fails, the cached remoteConfig.appConfig is used instead, so a status is
        // still chosen when the fetch errors.
        val appConfig = remoteConfig.updateAppConfig(remoteConfigSetting)
            .map { it.appConfig }
            .getOrElse { remoteConfig.appConfig }

        // Each status other than CanUse wraps a dialog showing that status's announcement.
        // SuggestUpdate lets the user continue with InitData or open the store. NeedUpdate offers
        // only the store, maintenance only closes the app, and under review only continues.
        when (appConfig.appStatus) {
            is AppStatus.CanUse -> {
                sendEvent(LaunchEvent.InitData)
            }
            is AppStatus.SuggestUpdate -> {
                sendEvent(
                    LaunchEvent.ShowDialog(
                        object : SuggestUpdatedButtonDialog(
                            description = appConfig.appStatus.announcement
                        ) {
                            override fun buttonLeftClick() {
                                sendEvent(LaunchEvent.InitData)
                            }

                            override fun buttonRightClick() {
                                sendEvent(LaunchEvent.GoToPlayStore)
                            }
                        }
                    )
                )
            }
            is AppStatus.NeedUpdate -> {
                sendEvent(
                    LaunchEvent.ShowDialog(
                        object : NeedUpdateButtonDialog(
                            description = appConfig.appStatus.announcement
                        ) {
                            override fun buttonLeftClick() {
                                sendEvent(LaunchEvent.GoToPlayStore)
                            }
                        }
                    )
                )
            }
            is AppStatus.IsInMaintain -> {
                sendEvent(
                    LaunchEvent.ShowDialog(
                        object : MaintainingButtonDialog(
                            description = appConfig.appStatus.announcement
                        ) {
                            override fun buttonLeftClick() {
                                sendEvent(LaunchEvent.CloseApp)
                            }
                        }
                    )
                )
            }
            is AppStatus.IsUnderReview -> {
                sendEvent(
                    LaunchEvent.ShowDialog(
                        object : UnderReviewButtonDialog(
                            description = appConfig.appStatus.announcement
                        ) {
                            override fun buttonLeftClick() {
                                sendEvent(LaunchEvent.InitData)
                            }
                        }
                    )
                )
            }
        }
    }

    suspend fun checkFrontEndIdAndUser() {
        val frontEndId = frontEndIdUseCase.initFrontEndId()
        // A null id cannot be registered, so this path sends Unavailable, whose dialog retries
        // from the network check instead of moving on.
        if (frontEndId == null) {
            sendEvent(LaunchEvent.Unavailable)
        } else {
            val id = FrontEndId(id = frontEndId)
            // allowOverride lets a retry or a later launch replace an earlier FrontEndId instance
            // in Koin instead of failing on a duplicate declaration.
            koin.declare(
                instance = id,
                allowOverride = true
            )
            // The user is fetched with the id just declared. On success the returned user is
            // stored in Koin before going home, and any failure sends the user to boarding.
            userUseCase.getUser(id)
                .onSuccess {
//                   更新舊資料
                    koin.declare(
                        instance = it,
                        allowOverride = true
                    )
                    sendEffect(LaunchEffect.GoToHome)
                }.onFailure {
                    sendEffect(LaunchEffect.GoToBoarding)
                }
        }
    }
}
