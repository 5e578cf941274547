/*
 * Turns share-screen events into a state that only tracks whether the share popup is shown. It
 * logs analytics when the popup opens or a share is clicked. A chosen share action and its bitmap
 * go to the UI as a one-off effect.
 */
package com.privovio.datingvoice.ui.view.share

import com.privovio.datingvoice.BaseViewModel
import com.privovio.datingvoice.event.EventLogger
import com.privovio.datingvoice.event.event.ShareLogEvent

class ShareViewModel(
    private val eventLogger: EventLogger
) : BaseViewModel<ShareState, ShareEvent, ShareEffect>() {

    override fun initState(): ShareState {
        return ShareState(isShow = false)
    }

    override suspend fun handleEvent(event: ShareEvent, state: ShareState): ShareState {
        return when (event) {
            is ShareEvent.ClickShareAction -> {
                // The bitmap is never kept in state; it travels only inside the effect, and the
                // popup closes in the same step.
                eventLogger.logEvent(ShareLogEvent.ScreenshotShareClick(to = event.shareAction.event))
                sendEffect(
                    ShareEffect.ShareByShareAction(
                        bitmap = event.bitmap,
                        shareAction = event.shareAction,
                    ),
                )
                state.copy(isShow = false)
            }

            is ShareEvent.SetShowShareScreen -> {
                eventLogger.logEvent(ShareLogEvent.ScreenshotSharePopup())
                state.copy(isShow = true)
            }

            is ShareEvent.Dismiss -> {
                state.copy(isShow = false)
            }
        }
    }
}
