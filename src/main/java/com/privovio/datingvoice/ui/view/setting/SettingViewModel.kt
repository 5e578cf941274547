/*
 * Translates settings-screen events into one-off effects for SettingPage to carry out. The state
 * is a single object with no data, and handleEvent returns null for every event. Most events map
 * directly to an effect. Copying the messaging token needs a burst of taps, tracked by a counter
 * and a reset timer. Customer service first looks up the current user to attach its front-end ID.
 */
package com.privovio.datingvoice.ui.view.setting

import androidx.lifecycle.viewModelScope
import com.privovio.datingvoice.BaseViewModel
import com.privovio.datingvoice.model.usecase.user.UserUseCase
import com.privovio.datingvoice.ui.view.setting.model.SettingEffect
import com.privovio.datingvoice.ui.view.setting.model.SettingEvent
import com.privovio.datingvoice.ui.view.setting.model.SettingState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SettingViewModel(private val userUseCase: UserUseCase) :
    BaseViewModel<SettingState, SettingEvent, SettingEffect>() {

    /**
     * Taps counted toward the token-copy gesture; resetJob zeroes it after a pause between taps.
     */
    private var clickCopyFcm = 0
    /**
     * Pending timer that clears clickCopyFcm; each tap short of the fifth replaces it with a fresh
     * one.
     */
    private var resetJob: Job? = null

    override fun initState(): SettingState {
        return SettingState
    }

    override suspend fun handleEvent(event: SettingEvent, state: SettingState): SettingState? {
        when (event) {
            is SettingEvent.OnClickCopyRightPolicy -> {
                sendEffect(SettingEffect.OpenWebUrl(event.url))
            }
            is SettingEvent.OnClickTermsOfService -> {
                sendEffect(SettingEffect.OpenWebUrl(event.url))
            }
            is SettingEvent.OnClickPrivacyPolicy -> {
                sendEffect(SettingEffect.OpenWebUrl(event.url))
            }
            SettingEvent.OnClickBack -> {
                sendEffect(SettingEffect.BackToPreviousPage)
            }
            SettingEvent.OnClickShareApp -> {
                sendEffect(SettingEffect.ShareApp)
            }
            SettingEvent.ClickCopyFCMToken -> {
                // Pre-increment means the fifth tap triggers. Taps 1 to 4 each restart the timer;
                // tap 5 makes the count 5, resets it, and sends the effect. A gap over 500 ms
                // between any two taps starts the count over from zero.
                if (++clickCopyFcm >= 5) {
                    clickCopyFcm = 0
                    sendEffect(SettingEffect.CopyFCMToken)
                }else {
                    // Reset the click counter if the next click doesn't come within 500 ms
                    resetJob?.cancel()
                    resetJob = viewModelScope.launch {
                        delay(500L)
                        clickCopyFcm = 0
                    }
                }
            }
            is SettingEvent.OnClickTrackIg -> {
                sendEffect(SettingEffect.OpenWebUrl(event.url))
            }
            is SettingEvent.OnClickTrackThreads -> {
                sendEffect(SettingEffect.OpenWebUrl(event.url))
            }
            is SettingEvent.OnClickCustomerService -> {
                // getOrNull turns a failed user lookup into null, so the email still opens, with
                // an empty ID.
                val user = userUseCase.getUserInViewModel().getOrNull()
                sendEffect(SettingEffect.OpenCustomerService(user?.frontEndId.orEmpty()))
            }
        }
        // Every branch falls through to here, so no event ever produces a new state.
        return null
    }
}
